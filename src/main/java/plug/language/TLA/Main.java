package plug.language.TLA;

import plug.explorer.BFSExplorer;

/** Explores the specification args[0], a path without extension, breadth-first and prints its number of states. */
public class Main {
    public static void main(String[] args) {
        BFSExplorer explorer = new BFSExplorer();
        // args[0] is required; if it is missing, the call throws ArrayIndexOutOfBoundsException.
        explorer.setRuntime(new TLAModule().getLoader().getRuntime(args[0]));
        explorer.explore();
        System.out.println(explorer.stateSpaceManager.size() + " states");
    }
}
