// Stand-in for the maker's com.hw.commons string helpers.
package com.hw.commons.lang.utils;

public class StrUtils {
    public static boolean IsNullOrWhiteSpace(String text) {
        return text == null || text.trim().isEmpty();
    }
}
