/*
 * Checks that the level-by-level explorer reaches every state of a small counter and that a
 * worker's failure reaches the caller.
 */
package plug.explorer;

import java.util.Collection;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

import plug.core.ILanguageRuntime;
import plug.language.TLA.TLAModule;

public class ConcurrentBFSExplorerTest {

    /** Counts from 0 up to 99 by one or two. */
    static class Counter implements ILanguageRuntime<Integer, Integer> {
        public Collection<Integer> initialConfigurations() {
            return List.of(0);
        }

        public Collection<Integer> fireableTransitionsFrom(Integer configuration) {
            // At 99 nothing is fireable, which ends exploration.
            return configuration < 99 ? List.of(1, 2) : List.of();
        }

        public Collection<Integer> fireOneTransition(Integer configuration, Integer transition) {
            // The cap keeps the space to the values 0 to 99, 100 states; from 98 both steps lead
            // to 99.
            return List.of(Math.min(configuration + transition, 99));
        }
    }

    @Test
    public void exploresEveryLevel() {
        ConcurrentBFSExplorer explorer = new ConcurrentBFSExplorer((short) 4);
        explorer.setRuntime(new Counter());
        explorer.explore();
        Assert.assertEquals(100, explorer.stateSpaceManager.size());
    }

    @Test
    public void carriesTheWorkersException() {
        ConcurrentBFSExplorer explorer = new ConcurrentBFSExplorer((short) 2);
        // The initial states load on the test thread, but the TLA runtime refuses calls from other
        // threads, so the pool's calls fail.
        explorer.setRuntime(new TLAModule().getLoader().getRuntime("tests/resources/Test2"));
        RuntimeException e = Assert.assertThrows(RuntimeException.class, explorer::explore);
        // The cause is the runtime's own exception, not the ExecutionException.
        Assert.assertTrue(e.getCause() instanceof IllegalStateException);
    }
}
