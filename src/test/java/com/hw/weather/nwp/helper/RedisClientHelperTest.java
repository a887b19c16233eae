/*
 * Exercises RedisClientHelper's key layout against a local Redis. A logical key k is stored as
 * k_Data plus a 14-digit k_DataTime stamp, with an optional k_CreateTime that an existing value
 * keeps and a k_DataUrl read separately. The tests cover the shared-client and per-host overloads,
 * empty payloads, file round trips, batch calls, and recovery after the shared connection is
 * killed. All keys use prefix P and are removed after the class.
 */
package com.hw.weather.nwp.helper;

import com.hw.hwcdp.publiccode.db.redis.RedisClient;
import com.hw.hwcdp.publiccode.global.SystemInit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.params.ClientKillParams;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.*;

@SuppressWarnings("deprecation")
public class RedisClientHelperTest {
    static final String P = "t_RedisClientHelperTest_", H = "127.0.0.1";
    /**
     * This direct connection inspects keys independently of the helper's own clients.
     */
    static Jedis j;

    @BeforeClass
    public static void init() {
        SystemInit.init(RedisClientHelperTest.class);
        j = new Jedis(H, 6379);
    }

    @AfterClass
    public static void clean() {
        for (String k : j.keys(P + "*"))
            j.del(k);
        j.close();
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * The stamp must be yyyyMMddHHmmss and lie between the test start and now. String comparison
     * works because the format is fixed-width with the most significant field first.
     */
    static void stamp(String key, String from) {
        String s = j.get(key);
        assertTrue(s, s.matches("\\d{14}") && s.compareTo(from) >= 0 && s.compareTo(now()) <= 0);
    }

    @Test
    public void sharedClientKeyLayout() throws Exception {
        String k = P + "a", t0 = now();
        RedisClientHelper.setValueAndCreateTime(k, "v1".getBytes(), 100);
        assertEquals("v1", j.get(k + "_Data"));
        stamp(k + "_DataTime", t0);
        stamp(k + "_CreateTime", t0);
        long ttl = j.ttl(k + "_Data");
        // The timeout applies to all three keys written.
        assertTrue(ttl > 90 && ttl <= 100 && j.ttl(k + "_DataTime") > 90 && j.ttl(k + "_CreateTime") > 90);
        // An old creation stamp is planted to show that the next call keeps an existing one.
        j.set(k + "_CreateTime", "20000101000000");
        RedisClientHelper.setValueAndCreateTime(k, "v2".getBytes(), 100);
        assertEquals("v2", j.get(k + "_Data"));
        assertEquals("20000101000000", j.get(k + "_CreateTime"));
        // The given data time is stored as-is, and a timeout of 0 leaves the data without expiry,
        // which Redis reports as TTL -1.
        RedisClientHelper.setvalue(k, "v3".getBytes(), "20010101000000".getBytes(), 0);
        assertEquals("v3", new String(RedisClientHelper.getByteArrayValue(k)));
        assertEquals("20010101000000", RedisClientHelper.getjedis_DataTime(k));
        assertEquals(-1, (long) j.ttl(k + "_Data"));
        // Only the stamp is refreshed to the current time.
        RedisClientHelper.setKeyDataTime(k, 50);
        stamp(k + "_DataTime", t0);
        RedisClientHelper.setvalue(k, "v4".getBytes(), 50);
        stamp(k + "_DataTime", t0);
        // Full-key calls use the name as given, with no _Data suffix added.
        RedisClientHelper.setFullKeyValue(k + "_x", "f".getBytes(), 50);
        assertEquals("f", RedisClientHelper.getFullKeyValueToString(k + "_x"));
        assertEquals("v4", new String(RedisClientHelper.getFullKeyValueToByteArray(k + "_Data")));
        assertNull(RedisClientHelper.getFullKeyValueToString(k + "_none"));
        assertTrue(RedisClientHelper.existsKey(k) && RedisClientHelper.existsFullKey(k + "_x"));
        // existsKey appends _Data, so k_x stored as a full key is not found this way. No _DataUrl
        // exists yet either.
        assertFalse(RedisClientHelper.existsKey(k + "_x") || RedisClientHelper.existsUrlKey(k));
        j.set(k + "_DataUrl", "http://u");
        assertTrue(RedisClientHelper.existsUrlKey(k));
        assertEquals("http://u", new String(RedisClientHelper.getUrlByteArrayValue(k)));
        // Deleting a logical key removes _Data and _DataTime, while _CreateTime and _DataUrl
        // survive.
        RedisClientHelper.delRedisKey(k);
        assertFalse(j.exists(k + "_Data") || j.exists(k + "_DataTime") || RedisClientHelper.existsKey(k));
        assertTrue(j.exists(k + "_CreateTime") && j.exists(k + "_DataUrl"));
        assertNull(RedisClientHelper.getByteArrayValue(k));
    }

    @Test
    public void emptyPayloadsWriteNothing() throws Exception {
        String k = P + "e";
        // Known values are seeded so each following empty-payload call can be shown to overwrite
        // nothing.
        RedisClientHelper.setvalue(k, "keep".getBytes(), "20000101000000".getBytes(), 50);
        RedisClientHelper.setvalue(k, new byte[0], 50);
        RedisClientHelper.setvalue(k, null, 50);
        RedisClientHelper.setvalue(H, k, new byte[0], 50);
        RedisClientHelper.setValueAndCreateTime(k, new byte[0], 50);
        File f = File.createTempFile(P, ".bin");
        // An empty temp file counts as an empty payload, and the per-host call below then gets a
        // path that no longer exists.
        RedisClientHelper.setFile(k, f.getPath(), 50);
        f.delete();
        RedisClientHelper.setFile(H, k, f.getPath(), 50);
        assertEquals("keep", j.get(k + "_Data"));
        assertEquals("20000101000000", j.get(k + "_DataTime"));
        // The empty call to setValueAndCreateTime did not even create the creation stamp.
        assertFalse(j.exists(k + "_CreateTime"));
        j.set(k + "_Data", "");
        // A stored empty string reads back as null, the same as an absent key.
        assertNull(RedisClientHelper.getValueToString(H, k));
        assertNull(RedisClientHelper.getValueToString(H, P + "none"));
    }

    @Test
    public void filesInAndOut() throws Exception {
        String k = P + "f", t0 = now();
        // The zero byte shows that binary data survives without any text conversion.
        byte[] b = {1, 2, 0, 3};
        File in = File.createTempFile(P, ".in"), out = new File(in.getPath() + ".out");
        Files.write(in.toPath(), b);
        RedisClientHelper.setFile(k, in.getPath(), 50);
        assertArrayEquals(b, j.get((k + "_Data").getBytes()));
        stamp(k + "_DataTime", t0);
        assertTrue(RedisClientHelper.getjedis_DataToFile(k, out.getPath()));
        assertArrayEquals(b, Files.readAllBytes(out.toPath()));
        out.delete();
        // A missing key returns false and creates no output file.
        assertFalse(RedisClientHelper.getjedis_DataToFile(P + "none", out.getPath()) || out.exists());
        RedisClientHelper.setFile(H, k + "h", in.getPath(), 50);
        assertArrayEquals(b, j.get((k + "h_Data").getBytes()));
        stamp(k + "h_DataTime", t0);
        assertTrue(RedisClientHelper.getjedis_DataToFile(H, k + "h", out.getPath()));
        assertArrayEquals(b, Files.readAllBytes(out.toPath()));
        out.delete();
        assertFalse(RedisClientHelper.getjedis_DataToFile(H, P + "none", out.getPath()) || out.exists());
        in.delete();
    }

    @Test
    public void batchCalls() {
        String a = P + "ba", b = P + "bb", n = P + "bn", t0 = now();
        Map<String, byte[]> m = new HashMap<>();
        m.put(a, "A".getBytes());
        m.put(b, "B".getBytes());
        RedisClientHelper.setDataArray(m, 50);
        assertEquals("A", j.get(a + "_Data"));
        stamp(b + "_DataTime", t0);
        assertTrue(j.ttl(a + "_Data") > 40 && j.ttl(b + "_DataTime") > 40);
        // Absent keys are left out of the result rather than mapped to null.
        Map<String, byte[]> got = RedisClientHelper.getDataArray(Set.of(a, b, n));
        assertEquals(Set.of(a, b), got.keySet());
        assertEquals("B", new String(got.get(b)));
        // One flag is returned per requested key, and missing keys get false.
        assertEquals(Map.of(a, true, n, false), RedisClientHelper.isExistsDataArray(Set.of(a, n)));
        RedisClientHelper.setKeyCreateTime(a, 50);
        RedisClientHelper.deleteDataArray(Set.of(a, b));
        // Multi-key EXISTS counts existing keys, so 0 means all four are gone while _CreateTime
        // stays.
        assertEquals(0, j.exists(a + "_Data", a + "_DataTime", b + "_Data", b + "_DataTime"));
        assertTrue(j.exists(a + "_CreateTime"));
    }

    @Test
    public void deprecatedPerHostForms() throws Exception {
        String k = P + "h", t0 = now();
        // The per-host setjedis stores the text compressed, and the stored bytes begin with the
        // bzip2 header "BZh".
        RedisClientHelper.setjedis(H, k, "zipped text", 50);
        byte[] raw = j.get((k + "_Data").getBytes());
        assertEquals("BZh", new String(raw, 0, 3));
        stamp(k + "_DataTime", t0);
        assertEquals(j.get(k + "_DataTime"), RedisClientHelper.getjedis_DataTime(H, k));
        // Compressed bytes copied into a _DataTime key read back as the original text.
        j.set((k + "z_DataTime").getBytes(), raw);
        assertEquals("zipped text", RedisClientHelper.getjedis_DataTime(H, k + "z"));
        RedisClientHelper.setvalue(H, k, "plain".getBytes(), 60);
        assertEquals("plain", RedisClientHelper.getValueToString(H, k));
        assertEquals("plain", new String(RedisClientHelper.getByteArrayValue(H, k)));
        stamp(k + "_DataTime", t0);
        // The 60 s timeout was just set, so more than 50 s remain.
        assertTrue(j.ttl(k + "_Data") > 50);
        RedisClientHelper.setvalue(H, k, "p2".getBytes(), "20020101000000".getBytes(), 60);
        assertEquals("20020101000000", RedisClientHelper.getjedis_DataTime(H, k));
        assertTrue(RedisClientHelper.existsKey(H, k));
        assertFalse(RedisClientHelper.existsUrlKey(H, k));
        j.set(k + "_DataUrl", "u");
        j.set(k + "_CreateTime", "c");
        assertTrue(RedisClientHelper.existsUrlKey(H, k));
        assertEquals("u", new String(RedisClientHelper.getUrlByteArrayValue(H, k)));
        RedisClientHelper.delRedisKey(H, k);
        assertFalse(RedisClientHelper.existsKey(H, k) || j.exists(k + "_DataTime"));
        assertTrue(j.exists(k + "_CreateTime"));
        assertNull(RedisClientHelper.getByteArrayValue(H, k));
    }

    @Test
    public void sharedClientRetriesAfterLostConnection() throws Exception {
        String k = P + "r";
        RedisClientHelper.setvalue(k, "r".getBytes(), 50);
        // The shared client is killed by its server id through the separate connection. The next
        // read through the helper must still return the value.
        String id = Long.toString(RedisClient.dbRedisShareClient(false).jedis.clientId());
        j.clientKill(ClientKillParams.clientKillParams().id(id));
        assertEquals("r", new String(RedisClientHelper.getByteArrayValue(k)));
    }
}
