/*
 * Works out the install's home directory once, in a static initializer, from the directory that
 * holds SystemPath's class, then derives the Bin, Config and Log directories under it.
 */
package com.hw.hwcdp.publiccode.global;

import com.hw.commons.lang.io.DirAndFile;

import java.io.File;

public class SystemPath {
    public static class CommonDir{
        public static String homeDir;
        public static String binHomeDir;
        public static String configHomeDir;
        public static String logHomeDir;
        static {
            String hDir= DirAndFile.getClassDir(SystemPath.class);
            // Removing a "Lib/" or "lib/" segment maps a class directory such as /app/lib/ to
            // /app/. If neither segment appears the string is unchanged, so the parent directory
            // is used instead.
            homeDir=hDir.replace("Lib"+File.separator,"");
            homeDir=homeDir.replace("lib"+File.separator,"");
            if(homeDir.equals(hDir)){
                homeDir=DirAndFile.getParentDir(hDir);
            }
            binHomeDir=DirAndFile.dirWithSeparator(homeDir +"Bin");
            configHomeDir =DirAndFile.dirWithSeparator(homeDir +"Config");
            logHomeDir=DirAndFile.dirWithSeparator(homeDir +"Log");
        }
    }
}
