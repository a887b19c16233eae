// Stand-in for the maker's com.hw.weather MICAPS grid with text (diamond 4 / 11) and binary output.
package com.hw.weather.nwp.data.micaps.Impl;

import com.hw.weather.nwp.data.micaps.Diamond4;
import com.hw.weather.nwp.data.micaps.NetGridSet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

public class DiamondInOutImpl extends NetGridSet {
    // start of the binary form
    public static final int BIN_MAGIC = 0x4857_4731; // "HWG1"

    protected DiamondInOutImpl(String subTypeName) {
        super(subTypeName);
    }

    // Diamond4 for "4", else a grid of that sub-type ("11")
    public static DiamondInOutImpl create(String subTypeName) {
        return subTypeName.equals("4") ? new Diamond4() : new DiamondInOutImpl(subTypeName);
    }

    public DiamondInOutImpl innerCopyCreate() {
        return create(getSubTypeName());
    }

    protected String headTail() {
        return "";
    }

    protected static String num(double v) {
        return new BigDecimal(Float.toString((float) v)).stripTrailingZeros().toPlainString();
    }

    public String dataToStrContents() {
        StringBuilder sb = new StringBuilder();
        sb.append("diamond ").append(getSubTypeName()).append(' ').append(getElementCode()).append('\n');
        sb.append(getProcedureTime().toString("yy MM dd HH")).append(' ').append(getTimeSession()).append(' ')
                .append(getLayer());
        for (float v : new float[]{getLonStep(), getLatStep(), getStartLon(), getEndLon(), getStartLat(), getEndLat()}) {
            sb.append(' ').append(num(v));
        }
        sb.append(' ').append(getLonCount()).append(' ').append(getLatCount()).append(headTail()).append('\n');
        for (float[][] component : getData()) {
            for (float[] row : component) {
                for (int i = 0; i < row.length; i++) {
                    sb.append(i > 0 ? " " : "").append(num(row[i]));
                }
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    // magic, sub-type, time (ms), session, layer, extent, counts, element, units, mode, key,
    // a diamond 4's contour settings, values
    public void writeDataToBinStream(OutputStream os) throws IOException {
        DataOutputStream out = new DataOutputStream(os);
        out.writeInt(BIN_MAGIC);
        out.writeUTF(getSubTypeName());
        out.writeLong(getProcedureTime().toDate().getTime());
        out.writeInt(getTimeSession());
        out.writeInt(getLayer());
        for (float v : new float[]{getStartLon(), getEndLon(), getStartLat(), getEndLat(), getLonStep(), getLatStep()}) {
            out.writeFloat(v);
        }
        out.writeInt(getLonCount());
        out.writeInt(getLatCount());
        out.writeUTF(getElementCode());
        out.writeUTF(getUnits());
        out.writeUTF(getForecastMode());
        out.writeUTF(getKey());
        if (this instanceof Diamond4) {
            Diamond4 d4 = (Diamond4) this;
            out.writeDouble(d4.getSameValueInterval());
            out.writeDouble(d4.getStartValue());
            out.writeDouble(d4.getEndValue());
            out.writeInt(d4.getFillType());
            out.writeInt(d4.getLineW());
        }
        for (float[][] component : getData()) {
            for (float[] row : component) {
                for (float v : row) {
                    out.writeFloat(v);
                }
            }
        }
        out.flush();
    }
}
