/*
 * Checks how DBConfig and RedisConfig read INI files. Each check loads a fresh copy of the class
 * through FreshLoader, pointed at a temporary folder, so the static setup runs again on the new
 * files. For DB.ini it checks case-insensitive ReadDataMethod values, blank or missing entries
 * falling back to defaults, and that a missing section leaves the rest still read. For Redis it
 * checks that a Redis.ini in the program folder replaces the one under Config instead of merging
 * with it.
 */
package com.hw.hwcdp.publiccode.config;

import static com.hw.hwcdp.publiccode.config.FreshLoader.*;
import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fields are read by reflection because each loaded class is separate from the copy this test
     * class was compiled against.
     */
    static Object f(Class<?> c, String name) throws Exception {
        return c.getField(name).get(null);
    }

    @Test
    public void dbConfigDefaults() throws Exception {
        File d = tmp.newFolder();
        // Shows that lower-case mysql gives MySql, a blank service name falls back to the instance
        // name, and a blank or absent user name falls back to its section name.
        ini(d, "Config/DB.ini", "[ReadDataMethod]", "ReadDataMethod=mysql", "[DOA]", "OracleInstanceName=INST",
                "OracleServiceName=", "[W_O]", "OracleUserName=", "[W_BASEDATA]", "OrozceXgzkpdpk=B80P5IF24UZ54Z1H732Q03639GDH4G76");
        Class<?> c = load("DBConfig", d);
        assertEquals("MySql", f(c, "readDataMethod").toString());
        assertEquals("INST", f(c, "oracleServiceName"));
        assertEquals("W_O", f(c, "W_O_OracleUserName"));
        assertEquals("W_TYP_P", f(c, "W_TYP_P_OracleUserName"));
        assertEquals("hwcdp_pw", f(c, "W_BaseData_OraclePassword"));
        assertEquals("", f(c, "W_O_OraclePassword"));
        // The value Oracle maps to the DOA method.
        ini(d, "Config/DB.ini", "[ReadDataMethod]", "ReadDataMethod=Oracle");
        assertEquals("DOA", f(load("DBConfig", d), "readDataMethod").toString());
        // no ReadDataMethod entry: DOA, and the rest is still read
        ini(d, "Config/DB.ini", "[DOA]", "OracleServer=db1");
        c = load("DBConfig", d);
        assertEquals("DOA", String.valueOf(f(c, "readDataMethod")));
        assertEquals("db1", f(c, "oracleServer"));
    }

    @Test
    public void localRedisIniWinsAndFallbacks() throws Exception {
        File d = tmp.newFolder();
        ini(d, "Config/Redis.ini", "[Redis]", "Server=shared", "Port=7000", "[Redis_ZDZ]", "Server=zdz");
        // Only the local file is read: Port 7000 and Redis_ZDZ from Config are ignored, giving
        // port 6379 and a null ZDZ server, while Source, Temp, Read and Share fall back to the
        // main server.
        ini(d, "Redis.ini", "[Redis]", "Server=local", "[Redis_Product]", "Server=prod");
        Class<?> c = load("RedisConfig", d);
        assertEquals("local", f(c, "redisServer"));
        assertEquals(6379, f(c, "redisPort"));
        assertNull(f(c, "redisServer_ZDZ"));
        assertEquals(6379, f(c, "redisPort_ZDZ"));
        assertEquals("prod", f(c, "redisServer_Product"));
        for (String s : new String[]{"redisServer_Source", "redisServer_Temp", "redisServer_Read", "redisShareServer"}) {
            assertEquals(s, "local", f(c, s));
        }
    }
}
