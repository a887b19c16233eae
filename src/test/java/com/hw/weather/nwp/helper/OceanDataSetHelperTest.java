/*
 * Regrids the synthetic diamond 4 and diamond 11 grids onto each of the three target grids
 * returned by getGridInfos. For every output it checks that the extent, step and node counts match
 * the info string and that the subtype, time session and layer carry over. It also checks the
 * component count and the values against the linear field from Grids.
 */
package com.hw.weather.nwp.helper;

import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.weather.nwp.data.micaps.NetGridSet;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class OceanDataSetHelperTest {
    @BeforeClass
    public static void init() {
        SystemInit.init(OceanDataSetHelperTest.class);
    }

    @Test
    public void regridsOverOceanIniGrids() throws Exception {
        String[] infos = OceanDataSetHelper.getGridInfos();
        assertEquals(3, infos.length);
        for (String t : new String[]{"4", "11"}) {
            List<NetGridSet> out = OceanDataSetHelper.NetGridSetToFJOceanDataSet(Grids.grid(t), infos, OceanDataSetHelper.getDataLevels());
            assertEquals(3, out.size());
            for (int n = 0; n < 3; n++) {
                NetGridSet g = out.get(n);
                String[] e = infos[n].split(",");
                // Each info string begins with startLon, endLon, startLat, endLat, lonStep and
                // latStep, compared in that order.
                float[] ext = {g.getStartLon(), g.getEndLon(), g.getStartLat(), g.getEndLat(), g.getLonStep(), g.getLatStep()};
                for (int i = 0; i < 6; i++) assertEquals(Float.parseFloat(e[i]), ext[i], 0);
                // Counts include both end nodes. For example, 110..130 with step 5 gives 20/5 + 1
                // = 5.
                assertEquals(Math.round((ext[1] - ext[0]) / ext[4]) + 1, g.getLonCount());
                assertEquals(Math.round((ext[3] - ext[2]) / ext[5]) + 1, g.getLatCount());
                assertEquals(t + " 12 500", g.getSubTypeName() + " " + g.getTimeSession() + " " + g.getLayer());
                float[][][] d = g.getData();
                assertEquals(t.equals("4") ? 1 : 2, d.length);
                for (int c = 0; c < d.length; c++) {
                    // For the first target grid, values equal the nearest source node. For
                    // example, (117, 23) takes node (115, 21), since 23 is closer to 21 than to
                    // 28, giving 230 + 63 = 293 for c = 0.
                    if (n == 0) {
                        // nearest nodes of (117, 23) and (122, 28)
                        assertEquals(Grids.f(c, 115, 21), d[c][0][0], 0);
                        assertEquals(Grids.f(c, 120, 28), d[c][100][100], 0);
                    } else {
                        // On the other grids, every node must equal the linear field at its own
                        // position within 0.01.
                        for (int y = 0; y < g.getLatCount(); y++)
                            for (int x = 0; x < g.getLonCount(); x++)
                                assertEquals(Grids.f(c, ext[0] + x * ext[4], ext[2] + y * ext[5]), d[c][y][x], 0.01);
                    }
                }
            }
        }
    }
}
