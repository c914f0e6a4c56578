package plug.language.TLA;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import plug.core.ILanguageRuntime;
import tlc2.tool.Action;
import tlc2.tool.ITool;
import tlc2.tool.StateVec;
import tlc2.tool.impl.FastTool;
import tlc2.util.FP64;
import util.SimpleFilenameToStream;
import util.UniqueString;

/** A TLA+ specification, path.tla with its model path.cfg, evaluated by TLC. */
public class TLARuntime implements ILanguageRuntime<TLAConfiguration, Action> {
    static {
        // Without it every fingerprint is 0.
        FP64.Init();
    }

    // TLC keeps the state that it evaluates per thread, so only the loading thread may ask.
    final Thread owner = Thread.currentThread();
    final ITool tool;

    public TLARuntime(String fileName) {
        File file = new File(fileName);
        // The absolute path matters: for a bare name like "Test2", getParent alone is null.
        String folder = file.getAbsoluteFile().getParent();
        String name = file.getName();
        // TLC keeps each definition's slot on its interned name: clear those of a specification loaded before.
        for (UniqueString string : UniqueString.internTbl.toMap().values())
            string.setLoc(-1);
        // The same base name is given for both the specification and its model.
        tool = new FastTool(folder, name, name, new SimpleFilenameToStream(folder));
    }

    @Override
    public Collection<TLAConfiguration> initialConfigurations() {
        // This also runs before TLC evaluates the initial states, so a wrong thread fails before
        // any evaluation.
        checkThread();
        return inModel(tool.getInitStates());
    }

    @Override
    public Collection<Action> fireableTransitionsFrom(TLAConfiguration configuration) {
        // An action counts as fireable only if it yields at least one in-model state, so every
        // action is evaluated here once and again when fired.
        List<Action> fireable = new ArrayList<>();
        for (Action action : tool.getActions())
            if (!fireOneTransition(configuration, action).isEmpty())
                fireable.add(action);
        return fireable;
    }

    @Override
    public Collection<TLAConfiguration> fireOneTransition(TLAConfiguration configuration, Action action) {
        checkThread();
        return inModel(tool.getNextStates(action, configuration.state));
    }

    void checkThread() {
        if (Thread.currentThread() != owner)
            throw new IllegalStateException("TLC evaluates a specification only on the thread that loaded it");
    }

    /** As TLC does, leaves out the states that break the model's CONSTRAINT. */
    List<TLAConfiguration> inModel(StateVec states) {
        List<TLAConfiguration> result = new ArrayList<>();
        // An empty StateVec gives an empty list.
        for (int i = 0; i < states.size(); i++)
            if (tool.isInModel(states.elementAt(i)))
                result.add(new TLAConfiguration(states.elementAt(i)));
        return result;
    }
}
