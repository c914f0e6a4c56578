/*
 * Runs Main on a sample specification with standard output captured and checks that it ends by
 * reporting 216 states.
 */
package plug.language.TLA;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;

public class MainTest {

    @Test
    public void printsTheNumberOfStates() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        Main.main(new String[] {"tests/resources/test63"});
        // Restored before asserting, so later output prints normally.
        System.setOut(out);
        Assert.assertTrue(printed.toString().endsWith("216 states" + System.lineSeparator()));
    }
}
