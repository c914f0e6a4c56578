package plug.language.TLA;

import tlc2.tool.TLCState;

/** One TLC state; TLC's states have no hashCode, so equality goes by their fingerprint. */
public class TLAConfiguration {
    final TLCState state;
    final long fingerprint;

    TLAConfiguration(TLCState state) {
        this.state = state;
        this.fingerprint = state.fingerPrint();
    }

    @Override
    public boolean equals(Object other) {
        // States with equal fingerprints count as one configuration, even if their contents
        // differ.
        return other instanceof TLAConfiguration && ((TLAConfiguration) other).fingerprint == fingerprint;
    }

    @Override
    public int hashCode() {
        // This matches equals; for example, Long.hashCode(0x100000001L) is 1 ^ 1 = 0.
        return Long.hashCode(fingerprint);
    }
}
