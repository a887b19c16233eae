/*
 * Writes two files next to the running jar: a heartbeat file named <jarName>.hlog and a
 * <jarName>.pid file holding the current process ID. Both paths need SystemInit.init to have set
 * jarCurDir and jarName first.
 */
package com.hw.hwcdp.publiccode.global;

import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.io.StreamUtils;
import com.hw.commons.lang.utils.Convert;

public class PublicFun {
    public static void writeHeartLog(){
        String filePath=SystemInit.jarCurDir + SystemInit.jarName + ".hlog";
        DirAndFile.writeHeartTime(filePath);
    }
    public static void writePID()  {
        String filePath=SystemInit.jarCurDir + SystemInit.jarName + ".pid";
        StreamUtils.writerStrToFile(Convert.toString(com.hw.commons.lang.utils.Process.getCurProcessID()),filePath);
    }
}
