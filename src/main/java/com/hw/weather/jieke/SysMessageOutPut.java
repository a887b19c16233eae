/*
 * Sends program messages either to the console (debug mode, fixed in the constructor) or to
 * SystemLog files, and supplies file paths and heartbeats based on the running jar. In debug mode,
 * info and debug text goes to stdout, errors go to stderr, jarName returns the class name, and
 * heartbeats are skipped. Otherwise info and error messages are logged, and debug messages are
 * logged only after setRunDebug(true).
 */
package com.hw.weather.jieke;

import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.type.TDateTime;
import com.hw.hwcdp.publiccode.global.PublicFun;
import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.hwcdp.publiccode.log.SystemLog;

import java.io.File;

public class SysMessageOutPut implements SysMessageOutImp {
    public boolean isDebug=false;
    private boolean runDebug;
    public SysMessageOutPut(boolean isDebug){
        this.isDebug=isDebug;
    }
    @Override
    public void outInfo(String msg) {
        if(isDebug){
            System.out.println(msg);
        }else{
            SystemLog.info(msg);
        }
    }

    @Override
    public void outError(String msg) {
        if(isDebug){
            System.err.println(msg);
        }else{
            SystemLog.error(msg);
        }
    }

    @Override
    public void outdebug(String msg) {
        if(isDebug){
            System.out.println(msg);
        }else if(isRunDebug()){
            SystemLog.debug(msg);
        }
    }

    @Override
    public String curDir() {
        return SystemInit.jarCurDir;
    }

    @Override
    public String jarName() {
        // In debug mode, file names built from jarName use the fully qualified class name.
        if(isDebug) return getClass().getName();
        return SystemInit.jarName;
    }

    @Override
    public void writeHeartTime() {
        if(!isDebug){
            // write the heartbeat at most once every 10 seconds
            long endTime=System.currentTimeMillis();
            // startTime begins at 0, so the first call writes at once. After that a write happens
            // only when more than 10,000 ms have passed: calls at 0 s, 5 s and 11 s write at 0 s
            // and 11 s.
            if(endTime-startTime>10000L){
                PublicFun.writeHeartLog();
                startTime=endTime;
            }
        }
    }

    @Override
    public String getAppFileName(String ext) {
        // Puts jarName followed by ext in curDir; for example ".cfg" gives <curDir>/<jarName>.cfg.
        return DirAndFile.combinePath(curDir(),jarName() +ext);
    }

    @Override
    public String getKVFullPath(){
        // Alternates between two files keyed 8 and 20. When the hour is above 12 (13 onward), it
        // deletes <jarName>20.dat and returns <jarName>8.dat. Otherwise, noon included, it deletes
        // <jarName>8.dat and returns <jarName>20.dat. Delete errors are ignored.
        int firstHour=8;
        int secondHour=20;
        if(TDateTime.now().hour>12){
            firstHour=20;
            secondHour=8;
        }
        String filePath=DirAndFile.combinePath(curDir(),jarName()+firstHour+".dat");
        try {
            File file=new File(filePath);
            if(file.exists() && file.isFile()){
                file.delete();
            }

        }catch (Exception e){

        }

        filePath=DirAndFile.combinePath(curDir(),jarName()+secondHour+".dat");
        return filePath;
    }

    public boolean isRunDebug() {
        return runDebug;
    }

    public void setRunDebug(boolean runDebug) {
        this.runDebug = runDebug;
    }

    private long startTime = 0;
}
