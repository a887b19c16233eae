// Stand-in for the maker's com.hw.commons class helper.
package com.hw.commons.lang.utils;

import java.io.File;

public class ClassUtils {
    // the jar file that holds the class; throws when the class is not in a jar
    public static String getClassJarFileName(Class<?> cls) throws Exception {
        File file = new File(cls.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (!file.isFile() || !file.getName().toLowerCase().endsWith(".jar")) {
            throw new Exception(cls.getName() + " is not in a jar");
        }
        return file.getPath();
    }
}
