/*
 * Checks that Src_Des.evaluate orders load records by time, ignores other records and a search
 * tied in time, and returns null for null or blank input.
 */
package com.ralnozo.udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class Src_DesTest {
    @Test
    public void evaluateSortsLoadsByTimeAndDropsTiedSearch() {
        String log = "load_home_IOS_2@0.5_100$resp_x_y_2@0.1_105$load_detail_IOS_2@0.3_175"
                + "$load_search_IOS_2@0.2_100$st_none_h@1.5$load_list_IOS_2@0.4_130";
        // Gaps: list 130 - home 100 = 30, detail 175 - list 130 = 45.
        assertEquals("home@list@30$list@detail@45$detail@END@0$", new Src_Des().evaluate(log));
    }

    @Test
    public void nullOrBlankGivesNull() {
        assertNull(new Src_Des().evaluate(null));
        assertNull(new Src_Des().evaluate("   "));
    }
}
