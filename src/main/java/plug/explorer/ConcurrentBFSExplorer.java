/*
 * Explores level by level with a fixed thread pool: the workers compute each configuration's
 * successors, while only the calling thread stores them, so the state-space set is never touched
 * by a worker. The pool is shut down however exploration ends.
 */
package plug.explorer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ConcurrentBFSExplorer extends AbstractExplorer {
    /**
     * Left at 0 by the no-argument constructor, and newFixedThreadPool rejects 0 with
     * IllegalArgumentException.
     */
    public short nbThreads;

    public ConcurrentBFSExplorer() {
    }

    public ConcurrentBFSExplorer(short nbThreads) {
        this.nbThreads = nbThreads;
    }

    /** Level by level: the workers compute the successors, this thread stores the new ones. */
    @Override
    public void explore() {
        ExecutorService pool = Executors.newFixedThreadPool(nbThreads);
        try {
            List<Object> level = new ArrayList<>();
            store(runtime.initialConfigurations(), level);
            while (!level.isEmpty()) {
                List<Future<List<Object>>> successors = new ArrayList<>();
                for (Object configuration : level)
                    successors.add(pool.submit(() -> successors(configuration)));
                level = new ArrayList<>();
                // Futures are read in submission order, so the next level follows this one's order
                // whichever worker finishes first.
                for (Future<List<Object>> future : successors)
                    store(future.get(), level);
            }
        } catch (ExecutionException e) {
            // Rethrows the worker's own exception as the cause, such as the TLA runtime's
            // IllegalStateException.
            throw new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            pool.shutdownNow();
        }
    }
}
