/*
 * Loads Redis connection settings once, in a static initializer, preferring the Redis.ini under
 * SystemInit.jarCurDir over the one in the shared config directory. It reads a main server and
 * port, a separate server and port from the Redis_ZDZ section, and servers for the Product,
 * Source, Temp, Read and share sections. Each of those five servers falls back to the main server
 * when blank, and a blank port falls back to the Jedis default. An error is logged by message and
 * leaves the fields not yet read unset.
 */
package com.hw.hwcdp.publiccode.config;

import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.utils.IniFile;
import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.hwcdp.publiccode.global.SystemPath;
import com.hw.hwcdp.publiccode.log.SystemLog;

import redis.clients.jedis.Protocol;

/**
 * Redis配置
 * 启动时读取配置文件形成实例，常驻内存，其他类直接访问实例。
 *
 */
public class RedisConfig {
    //配置文件完整路径定义
    private static String configFile = SystemPath.CommonDir.configHomeDir + "Redis.ini";
    //本地配置文件，存在时优先使用
    private static String LocalConfigFile = SystemInit.jarCurDir + "Redis.ini";

    //配置参数定义
    public static String redisServer;       //Redis服务器
    public static int redisPort;            //Redis服务端口
    public static String redisShareServer;  //Redis共享区服务器
    /**
     * Unlike the Product, Source, Temp, Read and share servers, this one has no fallback to
     * redisServer, so it stays null or empty when the ini leaves it unset.
     */
    public static String redisServer_ZDZ;       //量化站专用Redis服务器
    public static int redisPort_ZDZ;            //量化站专用Redis服务端口
    public static String redisServer_Product;   //产品库Redis服务器，不设置则与redisServer相同
    public static String redisServer_Source;    //原始要素库Redis服务器，不设置则与redisServer相同
    public static String redisServer_Temp;      //临时要素库Redis服务器，不设置则与redisServer相同
    public static String redisServer_Read;      //对外要素库Redis服务器，不设置则与redisServer相同

    //static block
    static {
        try {
            /**
             * 优先使用本地配置文件
             */
            String configFilePath = LocalConfigFile;
            // The local file wins outright when it exists; the two files are never merged, so keys
            // missing from the local file are not taken from the shared one.
            if(!DirAndFile.existsFile(configFilePath)){
                configFilePath = configFile;
            }
            //读取配置文件
            IniFile iniFile = new IniFile(configFilePath);

            //读取参数
            //Redis服务器
            redisServer = iniFile.getValue("Redis", "Server");

            //Redis服务端口
            String portStr = iniFile.getValue("Redis", "Port");
            if (portStr == null || portStr.equals("")) {
                redisPort = Protocol.DEFAULT_PORT;
            } else {
                // A non-numeric port throws NumberFormatException and ends the block, so every
                // server field read after this point stays null, including the fallbacks.
                redisPort = Integer.parseInt(portStr);
            }

            /**
             * 量化站专用Redis配置
             */
            //Redis服务器
            redisServer_ZDZ = iniFile.getValue("Redis_ZDZ", "Server");

            //Redis服务端口
            String portStr_ZDZ = iniFile.getValue("Redis_ZDZ", "Port");
            if (portStr_ZDZ == null || portStr_ZDZ.equals("")) {
                redisPort_ZDZ = Protocol.DEFAULT_PORT;
            } else {
                redisPort_ZDZ = Integer.parseInt(portStr_ZDZ);
            }

            /**
             * 产品库Redis配置
             */
            redisServer_Product = iniFile.getValue("Redis_Product", "Server");
            // The fallback copies redisServer as read, so if the main Server key is blank, this
            // field stays blank or null too; the Source, Temp, Read and share servers behave the
            // same way.
            if (redisServer_Product == null || redisServer_Product.equals("")) {
                redisServer_Product = redisServer;
            }

            /**
             * 原始要素库Redis配置
             */
            redisServer_Source = iniFile.getValue("Redis_Source", "Server");
            if (redisServer_Source == null || redisServer_Source.equals("")) {
                redisServer_Source = redisServer;
            }

            /**
             * 临时要素库Redis配置
             */
            redisServer_Temp = iniFile.getValue("Redis_Temp", "Server");
            if (redisServer_Temp == null || redisServer_Temp.equals("")) {
                redisServer_Temp = redisServer;
            }

            /**
             * 对外要素库Redis配置
             */
            redisServer_Read = iniFile.getValue("Redis_Read", "Server");
            if (redisServer_Read == null || redisServer_Read.equals("")) {
                redisServer_Read = redisServer;
            }

            redisShareServer = iniFile.getValue("RedisShare", "Server");

            //共享区服务器未设置时与redisServer相同
            if (redisShareServer == null || redisShareServer.equals("")) {
                redisShareServer = redisServer;
            }
        } catch (Exception e) {
            SystemLog.error(e.getMessage());
        }
    }
}
