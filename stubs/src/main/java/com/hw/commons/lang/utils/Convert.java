// Stand-in for the maker's com.hw.commons conversion helpers.
package com.hw.commons.lang.utils;

public class Convert {
    public static String toString(Object value) {
        return String.valueOf(value);
    }

    // 0 for null, empty or not a number
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float[] strToFloatArray(String text, String sep) {
        String[] parts = text.split(java.util.regex.Pattern.quote(sep));
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Float.parseFloat(parts[i].trim());
        }
        return values;
    }
}
