/*
 * Checks that the process-wide Redis clients recover after their connection is closed or killed by
 * the server. The plain Jedis from redisClient is replaced by a new instance. The dbRedisClient
 * wrapper stays the same object and only swaps its inner jedis. The test needs a Redis server on
 * local port 6379.
 */
package com.hw.hwcdp.publiccode.db.redis;

import com.hw.hwcdp.publiccode.global.SystemInit;
import org.junit.BeforeClass;
import org.junit.Test;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.params.ClientKillParams;

import static org.junit.Assert.*;

public class RedisClientTest {
    @BeforeClass
    public static void init() {
        SystemInit.init(RedisClientTest.class);
    }

    /**
     * Opens a separate connection and kills the given client by its server-side id, so that
     * client's next command finds a dead socket.
     */
    static void kill(Jedis held) {
        try (Jedis j = new Jedis("127.0.0.1", 6379)) {
            j.clientKill(ClientKillParams.clientKillParams().id(Long.toString(held.clientId())));
        }
    }

    @Test
    public void connectionsReconnect() {
        Jedis a = RedisClient.redisClient();
        assertEquals("PONG", a.ping());
        assertSame(a, RedisClient.redisClient());
        a.close();
        assertEquals("PONG", RedisClient.redisClient().ping());
        // Killing the connection, unlike the close above, must make redisClient hand out a
        // different Jedis.
        kill(RedisClient.redisClient());
        Jedis b = RedisClient.redisClient();
        assertNotSame(a, b);
        assertEquals("PONG", b.ping());

        com.hw.commons.db.redis.RedisClient d = RedisClient.dbRedisClient();
        assertEquals("PONG", d.jedis.ping());
        d.jedis.close();
        assertEquals("PONG", RedisClient.dbRedisClient().jedis.ping());
        Jedis held = d.jedis;
        kill(held);
        // The wrapper object is reused and only its jedis field is renewed.
        assertSame(d, RedisClient.dbRedisClient());
        assertNotSame(held, d.jedis);
        assertEquals("PONG", d.jedis.ping());
    }
}
