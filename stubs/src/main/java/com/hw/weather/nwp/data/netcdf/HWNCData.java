// Stand-in for the maker's com.hw.weather netCDF dataset: grid levels with attributes, written as netCDF-3 by cdm.
package com.hw.weather.nwp.data.netcdf;

import ucar.ma2.Array;
import ucar.ma2.DataType;
import ucar.ma2.InvalidRangeException;
import ucar.nc2.Attribute;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFileWriter;
import ucar.nc2.Variable;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Level n is written as dimensions and coordinate variables lat<n>, lon<n> and one variable
// data<n>_<c>(lat<n>, lon<n>) per component c, each with the level's attributes.
public class HWNCData {
    // global attributes, String or Number values
    public final Map<String, Object> attributes = new LinkedHashMap<>();
    public final List<Level> levels = new ArrayList<>();

    public static class Level {
        public final Map<String, Object> attributes = new LinkedHashMap<>();
        public float[] lats, lons;
        public float[][][] data; // [component][lat][lon]
    }

    // the bytes of the netCDF-3 file
    public byte[] toBytes() {
        try {
            File tmp = File.createTempFile("hwnc", ".nc");
            try {
                write(tmp.getPath());
                return Files.readAllBytes(tmp.toPath());
            } finally {
                tmp.delete();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte[] dataToBytes() {
        return toBytes();
    }

    // the netCDF-3 file at path
    public void write(String path) throws IOException {
        NetcdfFileWriter w = NetcdfFileWriter.createNew(NetcdfFileWriter.Version.netcdf3, path);
        for (Map.Entry<String, Object> a : attributes.entrySet()) {
            w.addGroupAttribute(null, attribute(a));
        }
        Map<Variable, Array> values = new LinkedHashMap<>();
        for (int n = 0; n < levels.size(); n++) {
            Level level = levels.get(n);
            Dimension lat = w.addDimension(null, "lat" + n, level.lats.length);
            Dimension lon = w.addDimension(null, "lon" + n, level.lons.length);
            values.put(w.addVariable(null, "lat" + n, DataType.FLOAT, "lat" + n), Array.factory(level.lats));
            values.put(w.addVariable(null, "lon" + n, DataType.FLOAT, "lon" + n), Array.factory(level.lons));
            for (int c = 0; c < level.data.length; c++) {
                Variable v = w.addVariable(null, "data" + n + "_" + c, DataType.FLOAT, Arrays.asList(lat, lon));
                for (Map.Entry<String, Object> a : level.attributes.entrySet()) {
                    w.addVariableAttribute(v, attribute(a));
                }
                values.put(v, Array.factory(level.data[c]));
            }
        }
        w.create();
        try {
            for (Map.Entry<Variable, Array> e : values.entrySet()) {
                w.write(e.getKey(), e.getValue());
            }
        } catch (InvalidRangeException e) {
            throw new IOException(e);
        } finally {
            w.close();
        }
    }

    private static Attribute attribute(Map.Entry<String, Object> a) {
        return a.getValue() instanceof Number ? new Attribute(a.getKey(), (Number) a.getValue())
                : new Attribute(a.getKey(), String.valueOf(a.getValue()));
    }
}
