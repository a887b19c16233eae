/*
 * Checks BgHelper parsing. A trailing number on a code is its interval and the rest is its
 * element. A code with no number has interval 1. tmax24 and tmin24 stay whole with interval 1.
 * From the sample key, the code rain6 and the session 12 are read.
 */
package com.hw.hwcdp.publiccode.bgList.helper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BgHelperTest {
    @Test
    public void namesAndKeys() {
        assertEquals(12, BgHelper.getInterval("rain12"));
        assertEquals("rain", BgHelper.getEle("rain12"));
        assertEquals(3, BgHelper.getInterval("t3"));
        assertEquals("t", BgHelper.getEle("t3"));
        assertEquals(1, BgHelper.getInterval("wind"));
        assertEquals("wind", BgHelper.getEle("wind"));
        assertEquals(1, BgHelper.getInterval("tmax24"));
        assertEquals("tmax24", BgHelper.getEle("tmax24"));
        assertEquals(1, BgHelper.getInterval("tmin24"));
        assertEquals("tmin24", BgHelper.getEle("tmin24"));
        String key = "NWFD_2024010208_rain6_X_Y_012";
        assertEquals("rain6", BgHelper.getELeByKey(key));
        assertEquals(12, BgHelper.getSessionByKey(key));
    }
}
