/*
 * Loads TLA specifications from test resources through a TLAModule and explores their state spaces
 * with breadth-first, depth-first and concurrent breadth-first explorers. Each test checks how
 * many states end up stored. Each test goes through an assert helper to assertExploration, which
 * builds the explorer by reflection, wires it up in setupExploration, runs explore and compares
 * the state space manager's size with the expected count. After every test, removeFiles deletes
 * any tmp directory under the working directory. The concurrent tests pass only when a
 * RuntimeException escapes.
 */
package plug.language.TLA;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.hamcrest.CoreMatchers;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import plug.core.ILanguageModule;
import plug.core.ILanguageRuntime;
import plug.explorer.AbstractExplorer;
import plug.explorer.BFSExplorer;
import plug.explorer.ConcurrentBFSExplorer;
import plug.explorer.DFSExplorer;
import plug.statespace.SimpleStateSpaceManager;

public class TLARuntimeTest {

    /**
     * One module instance is shared by every load call in this test instance; its loader turns a
     * resource path into a runtime.
     */
    ILanguageModule module = new TLAModule();

    ILanguageRuntime load(String fileName) {
        return module.getLoader().getRuntime(fileName);
    }


    /**
     * Runs after each test, whatever its outcome; if no tmp directory exists, it returns at once.
     */
    @After
    public void removeFiles() throws IOException {
        File tmp = new File("tmp");
        if(!tmp.exists())
            return ;
        try (Stream<Path> walk = Files.walk(tmp.toPath(), FileVisitOption.FOLLOW_LINKS)) {
            // Sorting the paths in reverse order puts each child before its parent directory, so
            // every directory is already empty when Files.delete reaches it.
            for(Path p : walk
                    .sorted(Comparator.reverseOrder())
                    .toArray(Path[]::new))
                Files.delete(p);
        }
    }

    @Test
    public void testInitialConfiguration() {
        ILanguageRuntime tlaRuntime = load("tests/resources/Test2");
        // Uses a Java assert, which only checks anything when the JVM runs with assertions
        // enabled.
        assert tlaRuntime.initialConfigurations() != null;
    }

    /**
     * A fresh SimpleStateSpaceManager is set on every call, so the counts from different explorers
     * never mix.
     */
    public void setupExploration(String tlaProgram, AbstractExplorer explorer) {
        ILanguageRuntime tlaRuntime = load(tlaProgram);
        explorer.setRuntime(tlaRuntime);
        // Any concurrent explorer is forced to 8 threads here, even one built by reflection with
        // no thread count.
        if (explorer instanceof  ConcurrentBFSExplorer) {
            ((ConcurrentBFSExplorer) explorer).nbThreads=8;
        }
        explorer.stateSpaceManager = new SimpleStateSpaceManager();
    }

    public AbstractExplorer explorerBFS(String tlaProgram) {
        BFSExplorer explorer = new BFSExplorer();
        setupExploration(tlaProgram, explorer);
        return explorer;
    }

    public AbstractExplorer explorerDFS(String tlaProgram) {
        DFSExplorer explorer = new DFSExplorer();
        setupExploration(tlaProgram, explorer);
        return explorer;
    }

    public AbstractExplorer explorerConcurrentBFS(String tlaProgram) {
        // The constructor's count is overwritten with the same value by setupExploration.
        final short nbThreads = 8;
        ConcurrentBFSExplorer explorer = new ConcurrentBFSExplorer(nbThreads);
        setupExploration(tlaProgram, explorer);
        return explorer;
    }

    public <T extends AbstractExplorer> void assertExploration(Class<T> explorerClass, String filename, int expectedNumberOfStates) {
        AbstractExplorer explorer = null;
        try {
            // This relies on a public no-argument constructor. If reflection fails, the exception
            // is only printed and explorer stays null, so the setRuntime call in setupExploration
            // throws a NullPointerException.
            explorer = explorerClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        setupExploration(filename, explorer);
        // Only the explore call is timed; loading and setup happen before start is taken.
        long start = System.currentTimeMillis();
        explorer.explore();
        long end = System.currentTimeMillis();
        System.out.println("Running time " + explorerClass.getSimpleName() + " " + (end - start) + " milliseconds");
        // The size is the number of states the manager holds once exploration ends, for example
        // 216 for test63 under BFS and DFS.
        Assert.assertThat(explorer.stateSpaceManager.size(), CoreMatchers.is(expectedNumberOfStates));
    }


    public void assertBFS(String filename, int expectedNumberOfStates) {
        assertExploration(BFSExplorer.class, filename, expectedNumberOfStates);
    }

    public void assertConcurrentBFS(String filename, int expectedNumberOfStates) {
        assertExploration(ConcurrentBFSExplorer.class, filename, expectedNumberOfStates);
    }

    public void assertDFS(String filename, int expectedNumberOfStates) {
        assertExploration(DFSExplorer.class, filename, expectedNumberOfStates);
    }

    @Test
    public void test2_bfs() {
        assertBFS("tests/resources/Test2", 5);
    }

    @Test
    public void test2_dfs() {
        assertDFS("tests/resources/Test2", 5);
    }

    /**
     * The expected attribute makes this test pass only if some RuntimeException is thrown, so the
     * state count passed here is never reached as a check when that happens.
     */
    @Test(expected = RuntimeException.class)
    public void test2_concurrentbfs() {
        assertConcurrentBFS("tests/resources/Test2", 5);
    }


    @Test
    public void test57_bfs() {
        assertBFS("tests/resources/test57", 6);
    }

    @Test
    public void test57_dfs() {
        assertDFS("tests/resources/test57", 6);
    }

    @Test(expected = RuntimeException.class)
    public void test57_concurrentbfs() {
        assertConcurrentBFS("tests/resources/test57", 6);
    }


    @Test
    public void test59_bfs() {
        assertBFS("tests/resources/test59", 5);
    }

    @Test
    public void test59_dfs() {
        assertDFS("tests/resources/test59", 5);
    }

    @Test(expected = RuntimeException.class)
    public void test59_concurrentbfs() {
        assertConcurrentBFS("tests/resources/test59", 6);
    }


    @Test
    public void test63_bfs() {
        assertBFS("tests/resources/test63", 216);
    }

    @Test
    public void test63_dfs() {
        assertDFS("tests/resources/test63", 216);
    }

    @Test(expected = RuntimeException.class)
    public void test63_concurrentbfs() {
        assertConcurrentBFS("tests/resources/test63", 216);
    }


    @Test
    public void testFIFO_bfs() {
        assertBFS("tests/resources/SpecifyingSystems/FIFO/MCInnerFIFO", 48);
    }

    @Test
    public void testFIFO_dfs() {
        assertDFS("tests/resources/SpecifyingSystems/FIFO/MCInnerFIFO", 48);
    }

    @Test(expected = RuntimeException.class)
    public void testFIFO_concurrentbfs() {
        assertConcurrentBFS("tests/resources/SpecifyingSystems/FIFO/MCInnerFIFO", 48);
    }

}
