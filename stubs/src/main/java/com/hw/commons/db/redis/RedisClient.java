// Stand-in for the maker's com.hw.commons Redis client: one Jedis connection, values as bytes.
package com.hw.commons.db.redis;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.Protocol;
import redis.clients.jedis.params.SetParams;
import redis.clients.jedis.util.SafeEncoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class RedisClient {
    public Jedis jedis;

    // server: host or host:port (6379 by default)
    public RedisClient(String server) {
        String[] hp = server.split(":");
        jedis = new Jedis(hp[0], hp.length > 1 ? Integer.parseInt(hp[1]) : Protocol.DEFAULT_PORT);
    }

    public RedisClient(String server, int port) {
        jedis = new Jedis(server, port);
    }

    // timeout in seconds; 0 or less: no expiry
    protected static SetParams params(int timeout) {
        return timeout > 0 ? SetParams.setParams().ex(timeout) : new SetParams();
    }

    public void setValue(String key, byte[] value, int timeout) {
        jedis.set(SafeEncoder.encode(key), value, params(timeout));
    }

    public void setValue(String key, String value, int timeout) {
        setValue(key, value.getBytes(), timeout);
    }

    public byte[] getValueToArray(String key) {
        return jedis.get(SafeEncoder.encode(key));
    }

    public boolean existsKey(String key) {
        return jedis.exists(key);
    }

    public void delKey(String key) {
        jedis.del(key);
    }

    public void setFile(String key, String filePath, int timeout) throws IOException {
        setValue(key, Files.readAllBytes(Paths.get(filePath)), timeout);
    }

    // writes the value to the file; false when the key is absent
    public boolean getValue(String key, String filePath) throws IOException {
        byte[] data = getValueToArray(key);
        if (data == null)
            return false;
        Files.write(Paths.get(filePath), data);
        return true;
    }

    // unzips values that start with the bzip2 magic "BZh"
    public String getValueAutoUnzipToString(String key) throws IOException {
        byte[] data = getValueToArray(key);
        if (data == null)
            return null;
        if (data.length > 2 && data[0] == 'B' && data[1] == 'Z' && data[2] == 'h') {
            try (BZip2CompressorInputStream in = new BZip2CompressorInputStream(new ByteArrayInputStream(data))) {
                data = in.readAllBytes();
            }
        }
        return new String(data);
    }

    public void redisClose() {
        jedis.close();
    }
}
