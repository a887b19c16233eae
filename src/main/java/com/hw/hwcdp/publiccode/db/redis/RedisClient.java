/*
 * Hands out process-wide Redis connections built from the host and port in RedisConfig, creating
 * each one the first time it is asked for. On every call, each Jedis-based accessor pings its
 * cached connection. If the ping throws, it closes that connection, ignoring any error from close,
 * and opens a new one before returning it. The share client is built from a separate share-server
 * setting.
 */
package com.hw.hwcdp.publiccode.db.redis;

import com.hw.commons.db.redis.RedisShareClient;
import com.hw.hwcdp.publiccode.config.RedisConfig;

import redis.clients.jedis.Jedis;

public class RedisClient {
    public static Jedis mRedisClient = null;
    public static Jedis redisClient(){
        if(mRedisClient==null){
            mRedisClient = new Jedis(RedisConfig.redisServer , RedisConfig.redisPort);
        }
        // Any exception from ping counts as a dead connection, not only network errors.
        boolean ping=true;
        try{
            mRedisClient.ping();
        }catch (Exception ee){
            ping=false;
        }
        if(!ping){
            try {
                mRedisClient.close();
            }catch (Exception e){

            }
            mRedisClient = new Jedis(RedisConfig.redisServer , RedisConfig.redisPort);
        }
        return mRedisClient;
    }


    private static com.hw.commons.db.redis.RedisClient _dbRedisClient=null;
    public static com.hw.commons.db.redis.RedisClient dbRedisClient(){
        if(_dbRedisClient==null){
            _dbRedisClient=new com.hw.commons.db.redis.RedisClient(RedisConfig.redisServer,RedisConfig.redisPort);
        }
        boolean ping=true;
        try{
            _dbRedisClient.jedis.ping();
        }catch (Exception ee){
            ping=false;
        }
        if(!ping){
            try {
                _dbRedisClient.jedis.close();
            }catch (Exception e){

            }
            // Only the inner jedis field is replaced, so the same wrapper object stays cached and
            // existing holders of it see the new connection.
            _dbRedisClient.jedis = new Jedis(RedisConfig.redisServer , RedisConfig.redisPort);
        }
        return _dbRedisClient;
    }
    private static RedisShareClient _dbRedisShareClient=null;
    public static RedisShareClient dbRedisShareClient(boolean autocreate){
        // Passing autocreate=true builds a new share client on every call, replacing the cached
        // one.
        if(_dbRedisShareClient==null||autocreate){
            _dbRedisShareClient=new RedisShareClient(RedisConfig.redisShareServer);
        }
        return _dbRedisShareClient;
    }
}
