/*
 * Checks the values SystemInit.init loads from the shipped configuration. It covers the DOA read
 * method, the shared address and port used by both database modes, and the nine schemas that each
 * use their own name as user. It also checks Redis on the default port for every server field, the
 * ActiveMQ broker and topic, and the ocean grid settings.
 */
package com.hw.hwcdp.publiccode.config;

import static org.junit.Assert.*;

import com.hw.hwcdp.publiccode.global.SystemInit;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigTest {
    @BeforeClass
    public static void init() {
        SystemInit.init(ConfigTest.class);
    }

    @Test
    public void shippedSettings() throws Exception {
        assertEquals(DBConfig.ReadDataMethod.DOA, DBConfig.readDataMethod);
        assertEquals("127.0.0.1:3306:ORCL:ORCL", DBConfig.oracleServer + ":" + DBConfig.oraclePort + ":"
                + DBConfig.oracleInstanceName + ":" + DBConfig.oracleServiceName);
        assertEquals("127.0.0.1:3306:hwcdp:hwcdp_pw", DBConfig.mysqlServer + ":" + DBConfig.mysqlPort + ":"
                + DBConfig.mysqlUserName + ":" + DBConfig.mysqlPassword);
        // Field names are built from each schema name, so every schema needs a matching
        // _OracleUserName and _OraclePassword field.
        for (String s : "W_DBManage W_BaseData W_O W_SWP_P W_ZDZ_P W_SAT_P W_RAD_P W_NWP_P W_TYP_P".split(" ")) {
            assertEquals(s, DBConfig.class.getField(s + "_OracleUserName").get(null));
            assertEquals(s, "hwcdp_pw", DBConfig.class.getField(s + "_OraclePassword").get(null));
        }

        assertEquals(6379, RedisConfig.redisPort);
        assertEquals(6379, RedisConfig.redisPort_ZDZ);
        for (String s : new String[]{RedisConfig.redisServer, RedisConfig.redisServer_ZDZ, RedisConfig.redisShareServer,
                RedisConfig.redisServer_Product, RedisConfig.redisServer_Source, RedisConfig.redisServer_Temp, RedisConfig.redisServer_Read}) {
            assertEquals("127.0.0.1", s);
        }

        assertEquals("tcp://127.0.0.1:61616", ActiveMQConfig.mqServer);
        assertEquals("hwcdp.dataparser", ActiveMQConfig.mqTopic);

        assertEquals("0,10,20", OceanConfig.dataLevels);
        // Three levels, matching the three values in dataLevels and the three gridInfos entries.
        assertEquals(3, OceanConfig.levelNum);
        assertArrayEquals(new String[]{"117,122,23,28,0.05,0.05", "115,125,20,30,0.1,0.1", "110,130,15,35,0.25,0.25"},
                OceanConfig.gridInfos);
    }
}
