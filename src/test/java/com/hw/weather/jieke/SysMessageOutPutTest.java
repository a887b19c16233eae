/*
 * Checks the two modes of SysMessageOutPut. In debug mode, info and debug go to stdout, errors go
 * to stderr, and nothing reaches the run log. Otherwise info and error go to the dated run log,
 * and debug lines do too only after setRunDebug(true). It also covers the heartbeat file throttle
 * and the file names derived from the jar name and current hour.
 */
package com.hw.weather.jieke;

import com.hw.commons.lang.type.TDateTime;
import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.hwcdp.publiccode.global.SystemPath;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.*;

public class SysMessageOutPutTest {
    @BeforeClass
    public static void init() {
        SystemInit.init(SysMessageOutPutTest.class);
    }

    /**
     * Gives a file beside the test classes named after the jar. For example, app(".hlog") is
     * jarCurDir + "SysMessageOutPutTest.hlog".
     */
    static String app(String ext) {
        return SystemInit.jarCurDir + SystemInit.jarName + ext;
    }

    @Test
    public void consoleInDebugElseRunLog() throws Exception {
        String u = "m" + System.nanoTime();
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        // The streams are restored in finally so a failure cannot leave the console redirected for
        // later tests.
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        try {
            SysMessageOutPut d = new SysMessageOutPut(true), r = new SysMessageOutPut(false);
            d.outInfo(u + "1i");
            d.outError(u + "1e");
            d.outdebug(u + "1d");
            r.outInfo(u + "i2");
            r.outError(u + "e2");
            r.outdebug(u + "d2");
            r.setRunDebug(true);
            r.outdebug(u + "d3");
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // \R splits on any line break, so the check holds for both CRLF and LF output.
        assertArrayEquals(new String[]{u + "1i", u + "1d"}, o.toString().split("\\R"));
        assertEquals(u + "1e", e.toString().trim());
        // The run log path is jarCurDir with homeDir swapped for logHomeDir, then the jar name and
        // a yyyy/MM/dd.log file.
        String log = new String(Files.readAllBytes(Paths.get(SystemInit.jarCurDir.replace(SystemPath.CommonDir.homeDir,
                SystemPath.CommonDir.logHomeDir) + SystemInit.jarName, TDateTime.now().toString("yyyy/MM/dd") + ".log")));
        assertTrue(log.contains(" Info " + u + "i2\r\n") && log.contains(" Error " + u + "e2\r\n") && log.contains(" Debug " + u + "d3\r\n"));
        // Debug-mode messages (the "1" markers) and debug lines written before setRunDebug must
        // not reach the file.
        assertFalse(log.contains(u + "d2") || log.contains(u + "1"));
    }

    @Test
    public void heartbeatAtMostEvery10s() {
        File h = new File(app(".hlog"));
        h.delete();
        // A debug-mode instance writes no heartbeat file.
        new SysMessageOutPut(true).writeHeartTime();
        assertFalse(h.exists());
        SysMessageOutPut r = new SysMessageOutPut(false);
        r.writeHeartTime();
        assertTrue(h.delete());
        // A second write right after the first is inside the throttle interval, so the deleted
        // file is not recreated.
        r.writeHeartTime();
        assertFalse(h.exists());
    }

    @Test
    public void appFilesAndKVFileByHour() throws Exception {
        SysMessageOutPut r = new SysMessageOutPut(false);
        assertEquals(app(".xml"), r.getAppFileName(".xml"));
        // In debug mode the base name is SysMessageOutPut's class name rather than the jar name.
        assertEquals(SystemInit.jarCurDir + SysMessageOutPut.class.getName() + ".ini", new SysMessageOutPut(true).getAppFileName(".ini"));
        File f8 = new File(app("8.dat")), f20 = new File(app("20.dat"));
        f8.createNewFile();
        f20.createNewFile();
        // After hour 12 the 8.dat path is expected and the 20.dat file is removed; otherwise the
        // reverse. For example, at hour 15 the result ends in 8.dat, while hour 12 itself yields
        // 20.dat.
        boolean pm = TDateTime.now().hour > 12;
        assertEquals((pm ? f8 : f20).getPath(), r.getKVFullPath());
        assertEquals(pm, f8.exists());
        assertEquals(!pm, f20.exists());
        f8.delete();
        f20.delete();
    }
}
