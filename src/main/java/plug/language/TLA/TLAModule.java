package plug.language.TLA;

import plug.core.ILanguageLoader;
import plug.core.ILanguageModule;

public class TLAModule implements ILanguageModule {
    @Override
    public ILanguageLoader getLoader() {
        // Each getRuntime call constructs a new TLARuntime, which reloads the specification.
        return TLARuntime::new;
    }
}
