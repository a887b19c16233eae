// Stand-in for the maker's com.hw.weather grid regridding: component i of src into component j of dst.
package com.hw.weather.nwp.utils;

import com.hw.weather.nwp.data.micaps.NetGridSet;

public class NetGridAlgorithm {
    // nearest source point; points outside the source take its edge
    public static void calcGridNearestPoint(NetGridSet src, int i, NetGridSet dst, int j) {
        float[][] s = src.getData()[i], d = dst.getData()[j];
        for (int y = 0; y < dst.getLatCount(); y++) {
            int sy = Math.round(pos(src.getStartLat(), src.getLatStep(), src.getLatCount(), dst.getStartLat() + y * dst.getLatStep()));
            for (int x = 0; x < dst.getLonCount(); x++) {
                int sx = Math.round(pos(src.getStartLon(), src.getLonStep(), src.getLonCount(), dst.getStartLon() + x * dst.getLonStep()));
                d[y][x] = s[sy][sx];
            }
        }
    }

    // bilinear; points outside the source take its edge
    public static void ModifySpaceDensity(NetGridSet src, int i, NetGridSet dst, int j) {
        float[][] s = src.getData()[i], d = dst.getData()[j];
        for (int y = 0; y < dst.getLatCount(); y++) {
            float fy = pos(src.getStartLat(), src.getLatStep(), src.getLatCount(), dst.getStartLat() + y * dst.getLatStep());
            int y0 = (int) fy, y1 = Math.min(y0 + 1, src.getLatCount() - 1);
            float wy = fy - y0;
            for (int x = 0; x < dst.getLonCount(); x++) {
                float fx = pos(src.getStartLon(), src.getLonStep(), src.getLonCount(), dst.getStartLon() + x * dst.getLonStep());
                int x0 = (int) fx, x1 = Math.min(x0 + 1, src.getLonCount() - 1);
                float wx = fx - x0;
                d[y][x] = (1 - wy) * ((1 - wx) * s[y0][x0] + wx * s[y0][x1]) + wy * ((1 - wx) * s[y1][x0] + wx * s[y1][x1]);
            }
        }
    }

    // fractional index of a coordinate on an axis, kept inside it
    private static float pos(float start, float step, int count, float v) {
        float p = step == 0 ? 0 : (v - start) / step;
        return Math.max(0, Math.min(count - 1, p));
    }
}
