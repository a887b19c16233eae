// Stand-in for the maker's com.hw.commons shared Redis client: RedisClient plus bzip2 writes and batch calls.
package com.hw.commons.db.redis;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;
import redis.clients.jedis.util.SafeEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RedisShareClient extends RedisClient {
    public RedisShareClient(String server) {
        super(server);
    }

    public void setDataAndBzip2(String key, byte[] data, int timeout) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (BZip2CompressorOutputStream out = new BZip2CompressorOutputStream(bos)) {
            out.write(data);
        }
        setValue(key, bos.toByteArray(), timeout);
    }

    // only the keys that exist
    public Map<String, byte[]> getDataArray(Set<String> keys) {
        Map<String, Response<byte[]>> res = new HashMap<>();
        try (Pipeline p = jedis.pipelined()) {
            for (String key : keys)
                res.put(key, p.get(SafeEncoder.encode(key)));
        }
        Map<String, byte[]> map = new HashMap<>();
        res.forEach((k, r) -> {
            if (r.get() != null)
                map.put(k, r.get());
        });
        return map;
    }

    public void setDataArray(Map<String, byte[]> values, int timeout) {
        try (Pipeline p = jedis.pipelined()) {
            values.forEach((k, v) -> p.set(SafeEncoder.encode(k), v, params(timeout)));
        }
    }

    public Map<String, Boolean> isExistsDataArray(Set<String> keys) {
        Map<String, Response<Boolean>> res = new HashMap<>();
        try (Pipeline p = jedis.pipelined()) {
            for (String key : keys)
                res.put(key, p.exists(key));
        }
        Map<String, Boolean> map = new HashMap<>();
        res.forEach((k, r) -> map.put(k, r.get()));
        return map;
    }

    public void deleteDataArray(Set<String> keys) {
        try (Pipeline p = jedis.pipelined()) {
            for (String key : keys)
                p.del(key);
        }
    }
}
