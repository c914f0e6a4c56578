package plug.core;

import java.util.Collection;

/**
 * C and T must implement equals and hashCode, because the explorers keep configurations in a
 * HashSet.
 */
public interface ILanguageRuntime<C, T> {
    Collection<C> initialConfigurations();

    /**
     * An empty result leaves the configuration with no successors, so nothing is expanded from it.
     */
    Collection<T> fireableTransitionsFrom(C configuration);

    /** The configurations that firing the transition from the configuration leads to. */
    Collection<C> fireOneTransition(C configuration, T transition);
}
