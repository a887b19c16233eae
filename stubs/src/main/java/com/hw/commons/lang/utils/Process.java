// Stand-in for the maker's com.hw.commons process helper.
package com.hw.commons.lang.utils;

public class Process {
    public static long getCurProcessID() {
        return ProcessHandle.current().pid();
    }
}
