/*
 * Verifies that SystemInit.init derives the jar directory and jar name from the test class
 * location, under target/test-classes. It also writes the process id and a heartbeat time into
 * files beside it. Finally it checks that the common home, Bin, Config and Log directories are set
 * under target.
 */
package com.hw.hwcdp.publiccode.global;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import org.junit.Test;

public class SystemInitTest {
    @Test
    public void initWritesHeartbeatAndPid() throws Exception {
        String s = File.separator, dir = new File("target/test-classes").getAbsolutePath() + s;
        // Deleting both files first proves that init wrote them during this run.
        new File(dir + "SystemInitTest.pid").delete();
        new File(dir + "SystemInitTest.hlog").delete();
        SystemInit.init(SystemInitTest.class);
        assertEquals(dir, SystemInit.jarCurDir);
        assertEquals("SystemInitTest", SystemInit.jarName);
        assertEquals("" + ProcessHandle.current().pid(), Files.readString(Paths.get(dir + "SystemInitTest.pid")).trim());
        String beat = Files.readString(Paths.get(dir + "SystemInitTest.hlog")).trim();
        long age = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beat).getTime();
        // The heartbeat must lie less than sixty seconds in the past and at most one second in the
        // future.
        assertTrue(beat, age >= -1000 && age < 60000);

        // Home is the parent of test-classes, and each common directory ends with a separator.
        String home = new File("target").getAbsolutePath() + s;
        assertEquals(home, SystemPath.CommonDir.homeDir);
        assertEquals(home + "Bin" + s, SystemPath.CommonDir.binHomeDir);
        assertEquals(home + "Config" + s, SystemPath.CommonDir.configHomeDir);
        assertEquals(home + "Log" + s, SystemPath.CommonDir.logHomeDir);
    }
}
