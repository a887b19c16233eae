/*
 * Appends lines tagged with a timestamp and a level to a daily file under the Log home:
 * <logHome>/.../<jarName>/<yyyy>/<MM>/<dd>.log. Each write rebuilds the path through logFilePath,
 * so the file switches to the new day by itself. Loading the class needs SystemInit.init to have
 * run first.
 */
package com.hw.hwcdp.publiccode.log;

import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.type.TDateTime;
import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.hwcdp.publiccode.global.SystemPath;

import java.io.File;

public class SystemLog {
    private static String logDir=null;
    static {
        logDir=SystemInit.jarCurDir.replace(SystemPath.CommonDir.homeDir,SystemPath.CommonDir.logHomeDir);
        logDir= DirAndFile.dirWithSeparator(logDir+ SystemInit.jarName);
    }
    private static String sep= File.separator;
    private static String logFilePath(){
        String logFilePath=logDir+TDateTime.now().toString("yyyy"+sep+"MM"+sep+"dd")+".log";
        // Runs on every write, so the year and month folders exist before text is appended.
        DirAndFile.checkParentDir(logFilePath);
        return logFilePath;
    }
    public static void info(String msg){
        DirAndFile.addStrToFile(TDateTime.now().toString() +" Info "+ msg+"\r\n",logFilePath());
    }
    public static void warn(String msg){
        DirAndFile.addStrToFile(TDateTime.now().toString() +" Warn "+ msg+"\r\n",logFilePath());
    }
    public static void error(String msg){
        DirAndFile.addStrToFile(TDateTime.now().toString() +" Error "+ msg+"\r\n",logFilePath());
    }
    /**
     * The message starts with the exception class and its message. It then has one " at
     * Class(File:line)" line per stack frame, without method names. An exception with no frames
     * logs only that first line.
     */
    public static void error(Exception e){
        String msg="";
        for(int i=0;i<e.getStackTrace().length;i++){
            msg+=" at "+e.getStackTrace()[i].getClassName()+"("
                    +e.getStackTrace()[i].getFileName()+":"
                    +e.getStackTrace()[i].getLineNumber()+")" +"\r\n";
        }
        // Puts the header line in front of the frame lines built above.
        msg=e.getClass()+":"+e.getMessage()+"\r\n" +msg;
        DirAndFile.addStrToFile(TDateTime.now().toString() +" Error "+ msg+"\r\n",logFilePath());
    }
    public static void debug(String msg){
        DirAndFile.addStrToFile(TDateTime.now().toString() +" Debug "+ msg+"\r\n",logFilePath());
    }
}
