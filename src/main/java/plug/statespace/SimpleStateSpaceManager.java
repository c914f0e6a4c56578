package plug.statespace;

import java.util.HashSet;
import java.util.Set;

public class SimpleStateSpaceManager {
    /**
     * This HashSet is not synchronized, so only one thread may add at a time.
     */
    Set<Object> configurations = new HashSet<>();

    /** Stores the configuration and says whether it was new. */
    public boolean add(Object configuration) {
        return configurations.add(configuration);
    }

    public int size() {
        return configurations.size();
    }
}
