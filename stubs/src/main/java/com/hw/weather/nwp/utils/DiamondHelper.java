// Stand-in for the maker's com.hw.weather MICAPS grid helpers: extent, reading and writing.
package com.hw.weather.nwp.utils;

import com.hw.commons.lang.io.StreamUtils;
import com.hw.commons.lang.type.TDateTime;
import com.hw.weather.nwp.data.micaps.Diamond4;
import com.hw.weather.nwp.data.micaps.Impl.DiamondInOutImpl;
import com.hw.weather.nwp.data.micaps.NetGridSet;
import com.hw.weather.nwp.helper.NetCDFHelper;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.GregorianCalendar;

public class DiamondHelper {
    // a count of 0 is derived from the step; the steps point from start to end
    public static void setMicapsLonlat(NetGridSet grid, float startLon, float endLon, float startLat, float endLat,
                                       int lonCount, int latCount, float lonStep, float latStep) {
        lonStep = Math.copySign(lonStep, endLon - startLon);
        latStep = Math.copySign(latStep, endLat - startLat);
        if (lonCount == 0) lonCount = Math.round((endLon - startLon) / lonStep) + 1;
        if (latCount == 0) latCount = Math.round((endLat - startLat) / latStep) + 1;
        grid.setLonLat(startLon, endLon, startLat, endLat, lonCount, latCount, lonStep, latStep);
    }

    // MICAPS diamond 4 / 11 text or the binary form of DiamondInOutImpl; null for anything else
    public static DiamondInOutImpl diamonCreateByteArray(byte[] bytes) throws IOException {
        if (bytes == null) return null;
        if (bytes.length >= 4 && ByteBuffer.wrap(bytes).getInt() == DiamondInOutImpl.BIN_MAGIC) {
            return readBin(bytes);
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        String[] first = text.split("\\s+", 3);
        if (first.length < 2 || !first[0].equalsIgnoreCase("diamond") || !(first[1].equals("4") || first[1].equals("11"))) {
            return null;
        }
        DiamondInOutImpl grid = DiamondInOutImpl.create(first[1]);
        int nl = text.indexOf('\n');
        String[] t = text.substring(nl + 1).trim().split("\\s+");
        int year = Integer.parseInt(t[0]);
        grid.setProcedureTime(new TDateTime(new GregorianCalendar(year < 100 ? 2000 + year : year,
                Integer.parseInt(t[1]) - 1, Integer.parseInt(t[2]), Integer.parseInt(t[3]), 0).getTime()));
        grid.setTimeSession(Integer.parseInt(t[4]));
        grid.setLayer((int) Float.parseFloat(t[5]));
        grid.setLonLat(f(t[8]), f(t[9]), f(t[10]), f(t[11]), Integer.parseInt(t[12]), Integer.parseInt(t[13]), f(t[6]), f(t[7]));
        int p = 14;
        if (grid instanceof Diamond4) {
            Diamond4 d4 = (Diamond4) grid;
            d4.setSameValueInterval(f(t[14]));
            d4.setStartValue(f(t[15]));
            d4.setEndValue(f(t[16]));
            d4.setFillType((int) f(t[17]));
            d4.setLineW((int) f(t[18]));
            p = 19;
        }
        for (float[][] component : grid.getData()) {
            for (float[] row : component) {
                for (int i = 0; i < row.length; i++) {
                    row[i] = f(t[p++]);
                }
            }
        }
        return grid;
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    // reads what DiamondInOutImpl.writeDataToBinStream wrote; trailing bytes are ignored
    private static DiamondInOutImpl readBin(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        in.readInt();
        DiamondInOutImpl grid = DiamondInOutImpl.create(in.readUTF());
        grid.setProcedureTime(new TDateTime(new Date(in.readLong())));
        grid.setTimeSession(in.readInt());
        grid.setLayer(in.readInt());
        float startLon = in.readFloat(), endLon = in.readFloat(), startLat = in.readFloat(), endLat = in.readFloat();
        float lonStep = in.readFloat(), latStep = in.readFloat();
        grid.setLonLat(startLon, endLon, startLat, endLat, in.readInt(), in.readInt(), lonStep, latStep);
        grid.setElementCode(in.readUTF());
        grid.setUnits(in.readUTF());
        grid.setForecastMode(in.readUTF());
        grid._upKey(in.readUTF());
        if (grid instanceof Diamond4) {
            Diamond4 d4 = (Diamond4) grid;
            d4.setSameValueInterval(in.readDouble());
            d4.setStartValue(in.readDouble());
            d4.setEndValue(in.readDouble());
            d4.setFillType(in.readInt());
            d4.setLineW(in.readInt());
        }
        for (float[][] component : grid.getData()) {
            for (float[] row : component) {
                for (int i = 0; i < row.length; i++) {
                    row[i] = in.readFloat();
                }
            }
        }
        return grid;
    }

    public static void diamondWriteTxtFile(DiamondInOutImpl grid, String filePath) {
        StreamUtils.writerStrToFile(grid.dataToStrContents(), filePath);
    }

    // the netCDF of NetCDFHelper.MicapsToNetCDF3
    public static void diamondWriteNcFile(DiamondInOutImpl grid, String filePath) {
        try {
            NetCDFHelper.MicapsToNetCDF3(grid).write(filePath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
