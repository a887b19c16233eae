/*
 * A log4j file appender whose configured File option is a format pattern. The %s in it is filled
 * with the current date as year/month/day path segments, and the result is placed under a folder
 * named after the jar inside the Log home. subAppend rebuilds the path and reopens the file in
 * append mode before each event, so output moves to the next day's file without a restart. Loading
 * the class needs SystemInit.init to have run.
 */
package com.hw.hwcdp.publiccode.log;

import com.hw.commons.lang.io.DirAndFile;
import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.hwcdp.publiccode.global.SystemPath;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.FileAppender;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

public class Log4jFileAppender extends FileAppender {
    private static String logDir=null;
    // The configured fileName; setFile overwrites the field with the full path.
    private String fileTemplate=null;
    static {
        // Swaps the install-home prefix of the jar's directory for the Log home, then adds the jar
        // name as a further folder.
        logDir=SystemInit.jarCurDir.replace(SystemPath.CommonDir.homeDir,SystemPath.CommonDir.logHomeDir);
        logDir= DirAndFile.dirWithSeparator(logDir+ SystemInit.jarName);
    }
    @Override
    public void activateOptions() {
        String fn=logDir+getFilename();
        if (fn != null) {
            try {
                setFile(fn, this.fileAppend, this.bufferedIO, this.bufferSize);
            } catch (IOException e) {
                this.errorHandler.error(("setFile(" + fn + "," + this.fileAppend +") call failed."), e, ErrorCode.FILE_OPEN_FAILURE);
            }
        }

    }

    @Override
    protected void subAppend(LoggingEvent event) {
        String fn=logDir+getFilename();
        try {
            // setFile runs for every event, always appending, even when the date has not changed;
            // this is what moves output to a new file when the day changes.
            setFile(fn,true , bufferedIO, bufferSize);
        } catch (IOException e) {
            this.errorHandler.error("setFile("+fn+", true) call failed.");
        }
        super.subAppend(event);
    }

    private String getFilename() {
        // The first call saves the configured pattern, which later calls keep formatting.
        if (fileTemplate == null) fileTemplate = fileName;
        // Year, month and day joined by the file separator, as in SystemLog.
        String sDateTime=new SimpleDateFormat("yyyy"+File.separator+"MM"+File.separator+"dd").format(new Date());
        // For example, a pattern of app_%s.log becomes app_<year>/<month>/<day>.log, so the date
        // adds directories to the path.
        return String.format(fileTemplate ,sDateTime);
    }
}
