/*
 * Checks that RedisClientPublicHelper hands out one cached NWPRedisClient per index from 0 to 4.
 * Each client can read a key written through RedisClientHelper. Index 7 returns the index 0
 * client, and index -1 returns the edit client.
 */
package com.hw.weather.nwp.helper;

import com.hw.hwcdp.publiccode.global.SystemInit;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import static org.junit.Assert.*;

public class RedisClientPublicHelperTest {
    @BeforeClass
    public static void init() {
        SystemInit.init(RedisClientPublicHelperTest.class);
    }

    @Test
    public void storesByIndex() throws Exception {
        String k = "t_RedisClientPublicHelperTest_k";
        RedisClientHelper.setvalue(k, "v".getBytes(), 30);
        try {
            // This identity set counts distinct objects, so a size of five shows no two indexes
            // share a client.
            Set<NWPRedisClient> all = Collections.newSetFromMap(new IdentityHashMap<>());
            for (int i = 0; i <= 4; i++) {
                NWPRedisClient c = RedisClientPublicHelper.redisClient(i);
                assertSame(c, RedisClientPublicHelper.redisClient(i));
                // The value written through the shared helper is visible through every index.
                assertEquals("v", c.getFullKeyValueToString(k + "_Data"));
                all.add(c);
            }
            assertEquals(5, all.size());
            assertSame(RedisClientPublicHelper.redisClient(0), RedisClientPublicHelper.redisClient(7));
            assertSame(RedisClientPublicHelper.redisClient(-1), RedisClientPublicHelper.redisEditClient());
            assertNull(RedisClientPublicHelper.redisClient(3).getFullKeyValueToString(k + "_none"));
        } finally {
            // The key is removed even when an assertion fails.
            RedisClientHelper.delRedisKey(k);
        }
    }
}
