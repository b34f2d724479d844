/*
 * Captures what test.main prints for no arguments and compares it with a fixed path string, then
 * feeds the same log strings to the Src_Des UDF and to test.src_des and requires both to return
 * the same expected result.
 */
import static org.junit.Assert.assertEquals;

import com.ralnozo.udf.Src_Des;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class TestProgramTest {
    @Test
    public void mainPrintsPathForSample() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            test.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("mySongIndexVC@songListDetail@622$songListDetail@recommendlic@48"
                + "$recommendlic@songListDetail@57$songListDetail@search@83020$search@recommendlist@0"
                + "$recommendlist@singerlist@7$singerlist@END@0$" + System.lineSeparator(), buffer.toString());
    }

    /** The UDF and the program share these rules; each case is checked against both. */
    private static void assertBoth(String expected, String log) {
        assertEquals(expected, new Src_Des().evaluate(log));
        assertEquals(expected, new test().src_des(log));
    }

    @Test
    public void rulesSharedByUdfAndProgram() {
        assertBoth("", "resp_a_b_2@0.1_100$st_none_h@1.5");
        assertBoth("", "load_a_IOS_2@0.5_100$load_b_IOS_2@0.5");
        assertBoth("", "load_a_IOS_2@0.5_100$load_b_IOS_2@0.5_x130");
        assertBoth("", "load_a_IOS_2@0.5_100$load_b_IOS_2@0.5_130x");
        assertBoth("a@END@0$", "load_a_IOS_2@0.5_100");
        assertBoth("a@END@0$", "load_a_IOS_2@0.5_100$ab$load_b_IOS_2@0.5_130");
        // Worked: b at 110 minus a at 100 gives 10; the search tied with a at 100 is dropped
        // whether it comes before or after a.
        assertBoth("a@b@10$b@END@0$", "load_search_IOS_2@0.1_100$load_a_IOS_2@0.1_100$load_b_IOS_2@0.1_110");
        assertBoth("a@b@10$b@END@0$", "load_a_IOS_2@0.1_100$load_search_IOS_2@0.1_100$load_b_IOS_2@0.1_110");
    }
}
