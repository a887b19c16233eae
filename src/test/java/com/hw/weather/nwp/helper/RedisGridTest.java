/*
 * Round-trips the synthetic diamond grids through RedisClientHelper in several encodings. These
 * are NetCDF lists holding a single grid or several levels, raw bin bytes, text contents, station
 * text parsed into TJxhYbStation, and a batch map. Every key starts with K and is cleared after
 * each test.
 */
package com.hw.weather.nwp.helper;

import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.weather.nwp.data.micaps.Impl.DiamondInOutImpl;
import com.hw.weather.nwp.data.micaps.NetGridSet;
import com.hw.weather.swp.JxhYbStationData.TJxhYbStation;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class RedisGridTest {
    static final String K = "t_RedisGridTest_";

    @BeforeClass
    public static void init() {
        SystemInit.init(RedisGridTest.class);
    }

    @After
    public void clean() {
        Grids.clean(K);
    }

    @Test
    public void netCDFGridsAndLevels() throws Exception {
        for (String t : new String[]{"4", "11"}) {
            DiamondInOutImpl g = Grids.grid(t);
            // The element code passed here is the one the list read returns.
            assertTrue(RedisClientHelper.setjedis_NetCDF(g, "TMP", "SCMOC", "C", K + t, 60));
            List<NetGridSet> back = RedisClientHelper.getjedis_ListData(K + t);
            assertEquals(1, back.size());
            assertEquals("TMP", back.get(0).getElementCode());
            Grids.same(g, back.get(0));
            // getValueToDiam takes the full _Data key name, unlike getjedis_ListData.
            Grids.same(g, RedisClientHelper.getValueToDiam("127.0.0.1", K + t + "_Data"));
        }
        // Grid b differs from a in layer and in one value, so a swapped or merged order would fail
        // the checks below.
        DiamondInOutImpl a = Grids.grid("4"), b = Grids.grid("4");
        a.setElementCode("SST");
        b.setElementCode("SST");
        b.setLayer(10);
        b.getData()[0][1][2] = -3;
        // The level string has one entry per grid, and the grids come back in input order.
        assertTrue(RedisClientHelper.setjedis_NetCDF(Arrays.asList(a, b), "SST", "", "", "0,10", K + "o", 60));
        List<NetGridSet> lv = RedisClientHelper.getjedis_ListData(K + "o");
        assertEquals(2, lv.size());
        Grids.same(a, lv.get(0));
        Grids.same(b, lv.get(1));
        // An absent key yields null, not an empty list.
        assertNull(RedisClientHelper.getjedis_ListData(K + "none"));
    }

    @Test
    public void binTextAndStations() throws Exception {
        for (String t : new String[]{"4", "11"}) {
            DiamondInOutImpl g = Grids.grid(t);
            g.setUnits("m/s");
            assertTrue(RedisClientHelper.setjedis_Bin(g, K + "b", 60));
            ByteArrayOutputStream bin = new ByteArrayOutputStream();
            // The expected bytes come from the grid's own bin writer, so the stored value must
            // match byte for byte.
            g.writeDataToBinStream(bin);
            assertArrayEquals(bin.toByteArray(), RedisClientHelper.getByteArrayValue(K + "b"));
            Grids.same(g, RedisClientHelper.getjedis_Data(K + "b"));
            assertEquals(g.dataToStrContents(), RedisClientHelper.getjedis_DataToString(K + "b"));
        }
        // Two station lines. Each is split into fields, so station 1, field 1 is "26".
        String st = "58847 25.1 3\n58848 26 4\n";
        RedisClientHelper.setvalue(K + "j", st.getBytes(), 60);
        assertEquals(st, RedisClientHelper.getjedis_DataToString(K + "j"));
        TJxhYbStation jxh = RedisClientHelper.getjedis_DataToJxh(K + "j");
        assertEquals(2, jxh.stations.size());
        assertEquals("26", jxh.stations.get(1)[1]);
        assertNull(RedisClientHelper.getjedis_DataToJxh(K + "none"));
        assertNull(RedisClientHelper.getjedis_DataToString(K + "none"));
    }

    @Test
    public void diamArrayInOneBatch() throws Exception {
        Map<String, NetGridSet> m = new HashMap<>();
        m.put(K + "a", Grids.grid("4"));
        m.put(K + "c", Grids.grid("11"));
        RedisClientHelper.setDiamArray(m, 60);
        for (String k : m.keySet()) {
            Grids.same(m.get(k), RedisClientHelper.getjedis_ListData(k).get(0));
            // The data time is a 14-character stamp, and the TTL stays within the 60 s given.
            assertEquals(14, RedisClientHelper.getjedis_DataTime(k).length());
            assertTrue(Grids.ttl(k + "_Data") > 0 && Grids.ttl(k + "_Data") <= 60);
        }
    }
}
