/*
 * Test helpers shared by the nwp helper tests. They build small MICAPS diamond grids in memory
 * from a known linear field, compare two grids, and read TTLs or clear prefixed keys in the local
 * Redis.
 */
package com.hw.weather.nwp.helper;

import com.hw.weather.nwp.data.micaps.Impl.DiamondInOutImpl;
import com.hw.weather.nwp.data.micaps.NetGridSet;
import com.hw.weather.nwp.utils.DiamondHelper;
import redis.clients.jedis.Jedis;

import static org.junit.Assert.assertEquals;

class Grids {
    // 5x4 grid on 110..130E, 14..35N with the values f; a diamond 4 has contour settings 2 -10 30 1 2
    static DiamondInOutImpl grid(String t) throws Exception {
        StringBuilder sb = new StringBuilder("diamond " + t + " T\n24 05 06 08 12 500 5 7 110 130 14 35 5 4" + (t.equals("4") ? " 2 -10 30 1 2\n" : "\n"));
        // Diamond 11 carries two components (c = 0 and 1) and diamond 4 carries one. Rows are
        // written by latitude, with x varying fastest.
        for (int c = 0; c < (t.equals("4") ? 1 : 2); c++)
            for (int y = 0; y < 4; y++)
                for (int x = 0; x < 5; x++) sb.append(f(c, 110 + 5 * x, 14 + 7 * y)).append(' ');
        return DiamondHelper.diamonCreateByteArray(sb.toString().getBytes());
    }

    static float f(int c, double lon, double lat) {
        // The field is linear in lon and lat, so tests can compute the expected value at any
        // regridded node directly. The second component is offset by 100.
        return (float) (2 * lon + 3 * lat + 100 * c);
    }

    static void same(NetGridSet a, NetGridSet b) {
        // Both the text contents and the units/forecast-mode pair must match.
        assertEquals(((DiamondInOutImpl) a).dataToStrContents(), ((DiamondInOutImpl) b).dataToStrContents());
        assertEquals(a.getUnits() + "|" + a.getForecastMode(), b.getUnits() + "|" + b.getForecastMode());
    }

    static long ttl(String key) {
        try (Jedis j = new Jedis("127.0.0.1", 6379)) {
            return j.ttl(key);
        }
    }

    static void clean(String prefix) {
        try (Jedis j = new Jedis("127.0.0.1", 6379)) {
            // This matches by KEYS pattern, so each caller passes a prefix unique to its test
            // class.
            for (String k : j.keys(prefix + "*")) j.del(k);
        }
    }
}
