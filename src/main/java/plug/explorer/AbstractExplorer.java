package plug.explorer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import plug.core.ILanguageRuntime;
import plug.statespace.SimpleStateSpaceManager;

public abstract class AbstractExplorer {
    /**
     * This is held raw, so the explorers see configurations and transitions only as Object.
     */
    ILanguageRuntime<Object, Object> runtime;
    /**
     * This is public and replaceable; a new manager starts the count from zero.
     */
    public SimpleStateSpaceManager stateSpaceManager = new SimpleStateSpaceManager();

    public void setRuntime(ILanguageRuntime runtime) {
        this.runtime = runtime;
    }

    public abstract void explore();

    /** Stores the configurations and adds the ones not stored before to the frontier. */
    void store(Collection<Object> configurations, Collection<Object> frontier) {
        // Only configurations seen for the first time join the frontier, so each is expanded at
        // most once and a finite space always ends.
        for (Object configuration : configurations)
            if (stateSpaceManager.add(configuration))
                frontier.add(configuration);
    }

    /** The configurations that the fireable transitions of the configuration lead to. */
    List<Object> successors(Object configuration) {
        // Duplicates from different transitions stay in this list; store filters them out.
        List<Object> result = new ArrayList<>();
        for (Object transition : runtime.fireableTransitionsFrom(configuration))
            result.addAll(runtime.fireOneTransition(configuration, transition));
        return result;
    }
}
