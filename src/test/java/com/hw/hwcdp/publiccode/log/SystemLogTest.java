/*
 * Checks that SystemLog lines and log4j events routed through Log4jFileAppender land in dated
 * files under target/Log/test-classes/<jar name>. The first test writes every level plus an
 * exception and matches the exact line format. The second sets the appender up once in code and
 * once through properties, then reads each file from its %s name pattern filled with today's date.
 */
package com.hw.hwcdp.publiccode.log;

import static org.junit.Assert.*;

import com.hw.hwcdp.publiccode.global.SystemInit;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;
import org.junit.BeforeClass;
import org.junit.Test;

public class SystemLogTest {
    // today's run log of a test class (its jar name) under target/Log/test-classes/
    public static String runLog(String jar) throws IOException {
        // Because the date pattern is yyyy/MM/dd, year and month become nested directories and the
        // day becomes the file name.
        return Files.readString(Paths.get("target/Log/test-classes", jar, new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + ".log"));
    }

    @BeforeClass
    public static void init() {
        SystemInit.init(SystemLogTest.class);
    }

    @Test
    public void linesLandInDatedFile() throws Exception {
        // A nanoTime marker keeps matches from coming from earlier runs on the same day.
        String u = "u" + System.nanoTime();
        SystemLog.info(u + "i");
        SystemLog.warn(u + "w");
        SystemLog.error(u + "e");
        SystemLog.debug(u + "d");
        SystemLog.error(new IllegalStateException(u + "x"));
        String t = runLog("SystemLogTest");
        for (String l : new String[]{" Info " + u + "i", " Warn " + u + "w", " Error " + u + "e", " Debug " + u + "d"}) {
            // Each line must be a timestamp, a space, the level word, the message and CRLF. (?s)
            // lets .* span the other lines.
            assertTrue(l, t.matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d" + l + "\r\n.*"));
        }
        // An exception entry carries the class, a colon, the message, then CRLF, " at " and the
        // stack frame inside this test class.
        assertTrue(t.contains(" Error class java.lang.IllegalStateException:" + u + "x\r\n at "
                + SystemLogTest.class.getName() + "(SystemLogTest.java:"));
    }

    @Test
    public void log4jEventsLandInOneDatedFile() throws Exception {
        Log4jFileAppender a = new Log4jFileAppender();
        a.setFile("prog_%s.log");
        a.setLayout(new PatternLayout());
        // Called after the file and layout are set, so the appender uses both.
        a.activateOptions();
        Logger.getLogger("t_prog").addAppender(a);
        Properties p = new Properties();
        p.setProperty("log4j.logger.t_conf", "INFO, A");
        p.setProperty("log4j.appender.A", Log4jFileAppender.class.getName());
        // Here %s is replaced by the day path, so this appender writes conf_ followed by the date
        // and .log.
        p.setProperty("log4j.appender.A.File", "conf_%s.log");
        p.setProperty("log4j.appender.A.layout", PatternLayout.class.getName());
        PropertyConfigurator.configure(p);
        String u = "u" + System.nanoTime(), day = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        for (String n : new String[]{"prog", "conf"}) {
            Logger.getLogger("t_" + n).info(u + "1");
            Logger.getLogger("t_" + n).info(u + "2");
            String t = Files.readString(Paths.get("target/Log/test-classes/SystemLogTest", n + "_" + day + ".log"));
            // Both events must be in the one dated file for each logger.
            assertTrue(n, t.contains(u + "1\n") && t.contains(u + "2\n"));
        }
    }
}
