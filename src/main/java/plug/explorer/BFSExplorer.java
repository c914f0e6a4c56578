/*
 * Explores breadth-first: each configuration taken from the frontier has its successors stored,
 * and only those not seen before join the frontier, until it empties.
 */
package plug.explorer;

import java.util.ArrayDeque;
import java.util.Deque;

public class BFSExplorer extends AbstractExplorer {
    @Override
    public void explore() {
        Deque<Object> frontier = new ArrayDeque<>();
        store(runtime.initialConfigurations(), frontier);
        while (!frontier.isEmpty())
            store(successors(next(frontier)), frontier);
    }

    /** Breadth-first: the oldest configuration of the frontier. */
    Object next(Deque<Object> frontier) {
        // DFSExplorer overrides this to take the newest instead.
        return frontier.removeFirst();
    }
}
