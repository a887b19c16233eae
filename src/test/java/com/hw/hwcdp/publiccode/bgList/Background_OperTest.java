/*
 * Tests Background_Oper, which reads a forecast background list in one of two JSON layouts and
 * derives Redis key lists and per-code sessions from it. V1 lists the elements and their interval
 * rules for each forecast ID. V2, marked by Version 2, splits elements into named groups chosen by
 * product time. The tests cover loading from Redis, version detection, derivation for both
 * layouts, and the null or empty results for unknown IDs, elements or times.
 */
package com.hw.hwcdp.publiccode.bgList;

import com.hw.commons.lang.type.TDateTime;
import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.weather.nwp.helper.RedisClientHelper;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.*;

public class Background_OperTest {
    /**
     * Key template; the ks helper builds the matching keys, so rain6 at session 12 becomes
     * NWFD_2024010208_rain6_X_Y_012.
     */
    static final String KM = "NWFD_{yyyyMMddHH}_{ele}_X_Y_{aaa}";
    /**
     * Single quotes are swapped for double quotes so the JSON can be written inline.
     */
    static final String V1 = ("{'Rows':[{'ForecastID':'F1','KeyMode':'" + KM + "','Elements':{"
            + "'tmp':{'IntervalSelectable':'false','Intervals':[1,3,6],'Hours':[3,9,36]},"
            + "'rain':{'IntervalSelectable':'true','Intervals':[1,6],'Hours':[2,12]},"
            + "'tmax24':{'IntervalSelectable':'true','Intervals':[12,24],'Hours':[24,72]}},"
            + "'Disasters':{'fog':{'IntervalSelectable':'true','Intervals':[1],'Hours':[1]}}}]}").replace('\'', '"');
    static final String V2 = ("{'Version':2,'Modes':[{'ForecastID':'F2','KeyMode':'" + KM + "',"
            + "'ProductDateTime':['2024010208','2024010220'],'ElementsName':['Elements_1','Elements_Special']}],"
            + "'Elements_1':{'g':[{'ElementKey':'tmp','ElementCode':['tmp','tmp3'],'Starts':[1,4],'Intervals':[1,3],'Hours':[3,10]}]},"
            + "'Elements_Special':{'s':[{'ElementKey':'tmin24','ElementCode':['tmin24'],'Starts':[24],'Intervals':[24],'Hours':[48]}]}}").replace('\'', '"');
    static TDateTime T8, T20;

    @BeforeClass
    public static void init() throws Exception {
        SystemInit.init(Background_OperTest.class);
        T8 = TDateTime.parse("2024010208", "yyyyMMddHH");
        T20 = TDateTime.parse("2024010220", "yyyyMMddHH");
    }

    /**
     * Appends to l and returns it, so calls can be nested to list two codes' keys in order.
     */
    static List<String> ks(List<String> l, String t, String ele, int... s) {
        for (int i : s)
            l.add(String.format("NWFD_%s_%s_X_Y_%03d", t, ele, i));
        return l;
    }

    @Test
    public void fromSharedRedisAndFromStoreN() throws Exception {
        String p = "t_Background_OperTest_";
        try {
            // A 60-second expiry clears leftovers if the finally block never runs.
            RedisClientHelper.setvalue(p + "v1", V1.getBytes(), 60);
            RedisClientHelper.setvalue(p + "v2", V2.getBytes(), 60);
            Background_Oper b1 = new Background_Oper(p + "v1", 1);
            // rain6 keys limited to sessions 6 through 12 keep both 6 and 12.
            assertEquals(ks(new ArrayList<>(), "2024010208", "rain6", 6, 12), b1.getKeyList("F1", "rain6", T8, 6, 12));
            Background_Oper b2 = new Background_Oper(2, p + "v2", 2);
            assertEquals(KM, b2.getKeyMode("F2"));
            assertEquals(Map.of("tmp", 3, "tmp3", 10), b2.getElementCodeAndSession("tmp", "F2", T8));
        } finally {
            RedisClientHelper.delRedisKey(p + "v1");
            RedisClientHelper.delRedisKey(p + "v2");
        }
    }

    @Test
    public void versionDetection() {
        Background_Oper b = new Background_Oper(V1);
        assertEquals(1, (int) b.bgNum);
        assertNotNull(b.bgList);
        assertNull(b.bgList_v2);
        b = new Background_Oper(V2);
        assertEquals(2, (int) b.bgNum);
        assertNotNull(b.bgList_v2);
        assertNull(b.bgList);
        // An unknown version falls back to version 1.
        b = new Background_Oper("{\"Version\":3}");
        assertEquals(1, (int) b.bgNum);
    }

    @Test
    public void v1ListsKeysAndSessions() {
        Background_Oper b = new Background_Oper(V1);
        assertEquals(KM, b.getKeyMode("F1"));
        assertNull(b.getKeyMode("F9"));
        assertEquals(Set.of("tmp", "rain", "tmax24", "fog"), b.getAllEleMap("F1").keySet());
        assertNull(b.getAllEleMap("F9"));
        String t = "2024010208";
        // "false": 1-h from 1, 3-h after the 1-h max, 6-h from 24; code without suffix
        assertEquals(ks(new ArrayList<>(), t, "tmp", 1, 2, 3, 6, 9, 24, 30, 36), b.getKeyList("F1", "tmp", T8));
        // "true": each interval from itself, code suffixed unless 1
        assertEquals(ks(ks(new ArrayList<>(), t, "rain", 1, 2), t, "rain6", 6, 12), b.getKeyList("F1", "rain", T8));
        // The range is inclusive: sessions 3 to 24 from the full tmp list give 3, 6, 9 and 24.
        assertEquals(ks(new ArrayList<>(), t, "tmp", 3, 6, 9, 24), b.getKeyList("F1", "tmp", T8, 3, 24));
        // With no session inside 7 to 11, the result is null, not an empty list.
        assertNull(b.getKeyList("F1", "rain6", T8, 7, 11));
        assertNull(b.getKeyList("F1", "snow", T8));
        // Each code maps to its last session; tmax24 maps to itself with 72 instead of to suffixed
        // codes.
        assertEquals(Map.of("tmp", 3, "tmp3", 9, "tmp6", 36), b.getElementCodeAndSession("tmp", "F1", T8));
        assertEquals(Map.of("tmax24", 72), b.getElementCodeAndSession("tmax24", "F1", T8));
        assertEquals(36, (int) b.MaxSessionByElementCode("tmp6", "F1", T8));
        assertEquals(72, (int) b.MaxSessionByElementCode("tmax24", "F1", T8));
        assertNull(b.MaxSessionByElementCode("tmp12", "F1", T8));
    }

    @Test
    public void v2GroupByProductTimeAndStarts() throws Exception {
        Background_Oper b = new Background_Oper(V2);
        // ProductDateTime and ElementsName pair by position: 08 selects Elements_1 (group g) and
        // 20 selects Elements_Special (group s).
        assertEquals(Set.of("g"), b.getEleListByPreTime(T8, "F2").keySet());
        assertEquals(Set.of("s"), b.getEleListByPreTime(T20, "F2").keySet());
        TDateTime t0 = TDateTime.parse("2024010200", "yyyyMMddHH");
        assertNull(b.getEleListByPreTime(t0, "F2"));
        // a prediction time the product doesn't list: no keys, no sessions
        assertNull(b.getKeyList("F2", "tmp", t0));
        assertEquals(Map.of(), b.getElementCodeAndSession("tmp", "F2", t0));
        assertNull(b.MaxSessionByElementCode("tmp", "F2", t0));
        String t = "2024010208";
        // From Starts [1,4], Intervals [1,3] and Hours [3,10]: tmp steps 1 from 1 to 3, and tmp3
        // steps 3 from 4 to 10.
        assertEquals(ks(ks(new ArrayList<>(), t, "tmp", 1, 2, 3), t, "tmp3", 4, 7, 10), b.getKeyList("F2", "tmp", T8));
        // tmp is not in the group for 20, so there are no keys.
        assertNull(b.getKeyList("F2", "tmp", T20));
        assertEquals(ks(new ArrayList<>(), "2024010220", "tmin24", 24, 48), b.getKeyList("F2", "tmin24", T20));
        assertEquals(Map.of("tmin24", 48), b.getElementCodeAndSession("tmin24", "F2", T20));
        assertEquals(10, (int) b.MaxSessionByElementCode("tmp3", "F2", T8));
    }
}
