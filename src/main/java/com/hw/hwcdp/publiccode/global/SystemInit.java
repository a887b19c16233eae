/*
 * Records the running jar's directory and base name in static fields, then writes the heartbeat
 * and PID files through PublicFun. Call init before anything reads jarCurDir or jarName.
 */
package com.hw.hwcdp.publiccode.global;

import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.utils.ClassUtils;

public class SystemInit {
    public static String jarCurDir;
    public static String jarName;
    public static void init(Class mainClass){
        jarCurDir= DirAndFile.getClassDir(mainClass);
        try {
            jarName=DirAndFile.getFileNameNoExt(ClassUtils.getClassJarFileName(mainClass));
        }catch (Exception e){
            // Falls back to the source file name, without extension, of the frame at stack index
            // 2: getStackTrace is 0, init is 1, and init's caller is 2.
            jarName=DirAndFile.getFileNameNoExt(Thread.currentThread().getStackTrace()[2].getFileName());
        }
        PublicFun.writeHeartLog();
        PublicFun.writePID();
    }

}
