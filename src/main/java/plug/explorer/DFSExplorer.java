package plug.explorer;

import java.util.Deque;

/**
 * The frontier becomes a stack; the same set of states is reached, in a different order.
 */
public class DFSExplorer extends BFSExplorer {
    /** Depth-first: the newest configuration of the frontier. */
    @Override
    Object next(Deque<Object> frontier) {
        return frontier.removeLast();
    }
}
