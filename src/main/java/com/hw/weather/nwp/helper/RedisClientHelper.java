package com.hw.weather.nwp.helper;

import com.hw.commons.db.redis.RedisShareClient;
import com.hw.commons.lang.type.TDateTime;
import com.hw.hwcdp.publiccode.db.redis.RedisClient;
import com.hw.weather.nwp.data.micaps.Impl.DiamondInOutImpl;
import com.hw.weather.nwp.data.micaps.NetGridSet;
import com.hw.weather.nwp.data.netcdf.HWNCData;
import com.hw.weather.nwp.utils.DiamondHelper;
import com.hw.weather.swp.JxhYbStationData.TJxhYbStation;
import com.sun.xml.messaging.saaj.util.ByteOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wraps the shared Redis connection with one key naming scheme. A base key K is stored as K_Data
 * for the payload and K_DataTime for a 14-digit yyyyMMddHHmmss stamp. Some paths also use
 * K_CreateTime and K_DataUrl. The non-deprecated methods use the shared client; the deprecated
 * host overloads open their own client per call and close it.
 */
public class RedisClientHelper {
	private static RedisShareClient getHwCdpRedis(boolean reconnect) {
		// The flag asks the platform client to rebuild its connection; the retry paths pass true
		// only after a failure.
		return RedisClient.dbRedisShareClient(reconnect);
	}
	/**
	 * 保存数据
	 * @param host  	redis
	 * @param key 		Grid名字
	 * @param data 		数据流  
	 * @param timeOut 	超时时间
	 * @throws IOException 
	 */
	@Deprecated
	public static void setjedis(String host,String key,String data,int timeOut) throws IOException {
		RedisShareClient rdsc = new RedisShareClient(host);
		String key_Data=key+"_Data";
		String key_dateTime=key+"_DataTime";
		// This path bzip2-compresses the payload. The non-deprecated setters store raw bytes.
		rdsc.setDataAndBzip2(key_Data, data.getBytes(), timeOut);
		rdsc.setValue(key_dateTime,TDateTime.now().toString("yyyyMMddHHmmss"), timeOut);
		rdsc.redisClose();
	}
	/**
	 * 删除key
	 * @param rdsc	redisclient
	 * @param key
	 * @throws IOException
	 */
	@Deprecated
	public static void delRedisKey(com.hw.commons.db.redis.RedisClient rdsc,String key )throws IOException
	{
		// Removes only K_Data and K_DataTime. K_CreateTime and K_DataUrl are left in place.
		String key_Data=key+"_Data";
		String key_dateTime=key+"_DataTime";
		rdsc.delKey(key_Data);
		rdsc.delKey(key_dateTime);
	}
	/**
	 * 删除key
	 * @param host
	 * @param key
	 * @throws IOException
	 */
	@Deprecated
	public static void delRedisKey(String host,String key )throws IOException
	{
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		delRedisKey(rdsc, key);
		rdsc.redisClose();
	}
	/**
	 * 删除key
	 * @param rdsc
	 * @param key
	 * @throws IOException
	 */
	private static  void delRedisKey(RedisShareClient rdsc,String key )throws IOException
	{
		String key_Data=key+"_Data";
		String key_dateTime=key+"_DataTime";
		rdsc.delKey(key_Data);
		rdsc.delKey(key_dateTime);
	}
	/**
	 * 删除key
	 * @param key
	 * @throws IOException
	 */
	public static void delRedisKey(String key )throws IOException
	{
		// Any exception on the shared connection triggers exactly one retry on a reconnected
		// client. A second failure propagates to the caller. The retry runs the whole operation
		// again, so both deletes may run twice, which leaves the same end state.
		try {
			delRedisKey(getHwCdpRedis(false), key);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			delRedisKey(getHwCdpRedis(true), key);
		}
	}
	/**
	 * 判断Key是否存在
	 * @param rdsc
	 * @param key
	 * @return
	 * @throws IOException 
	 */
	@Deprecated
	public static boolean existsKey(com.hw.commons.db.redis.RedisClient rdsc,String key) throws IOException {
		// Existence is judged by K_Data alone; K_DataTime is not checked.
		String key_Data=key+"_Data";
		return rdsc.existsKey(key_Data);
	}
	/**
	 * 判断Key是否存在
	 * @param host
	 * @param key
	 * @return
	 * @throws IOException 
	 */
	@Deprecated
	public static boolean existsKey(String host,String key) throws IOException {
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		boolean flag=existsKey(rdsc, key);
		rdsc.redisClose();
		return flag;
	}
	/**
	 * 判断Key是否存在
	 * @param rdsc
	 * @param key
	 * @return
	 * @throws IOException 
	 */
	private static boolean existsKey(RedisShareClient rdsc,String key) throws IOException {
		String key_Data=key+"_Data";
		return rdsc.existsKey(key_Data);
	}
	/**
	 * 判断Key是否存在
	 * @param key
	 * @return
	 * @throws IOException 
	 */
	public static boolean existsKey(String key) throws IOException {
		try {
			return existsKey(getHwCdpRedis(false), key);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			return existsKey(getHwCdpRedis(true), key);
		}
	}
	/**
	 * 根据fullKey 判断key是否存在
	 * @param fullKey
	 * @return
	 */
	public static boolean existsFullKey(String fullKey) {
		// The full key is used as given; no suffix is added.
		try {
			return getHwCdpRedis(false).existsKey(fullKey);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			return getHwCdpRedis(true).existsKey(fullKey);
		}
	}
	/**
	 * 判断UrlKey是否存在
	 * @param rdsc
	 * @param key
	 * @return
	 * @throws IOException
	 */
	@Deprecated
	public static boolean existsUrlKey(com.hw.commons.db.redis.RedisClient rdsc,String key) throws IOException {
		String key_Data=key+"_DataUrl";
		return rdsc.existsKey(key_Data);
	}
	/**
	 * 
	 * 判断UrlKey是否存在
	 * @param host
	 * @param key
	 * @return
	 * @throws IOException 
	 */
	@Deprecated
	public static boolean existsUrlKey(String host,String key) throws IOException {
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		boolean flag=existsUrlKey(rdsc, key);
		rdsc.redisClose();
		return flag;
	}
	/**
	 * 判断UrlKey是否存在
	 * @param rdsc
	 * @param key
	 * @return
	 * @throws IOException 
	 */
	private static boolean existsUrlKey(RedisShareClient rdsc,String key) throws IOException {
		// URL-type entries live under K_DataUrl, separate from K_Data.
		String key_Data=key+"_DataUrl";
		return rdsc.existsKey(key_Data);
	}
	/**
	 * 判断UrlKey是否存在
	 * @param key
	 * @return
	 * @throws IOException 
	 */
	public static boolean existsUrlKey(String key) throws IOException {
		try {
			return existsUrlKey(getHwCdpRedis(false), key);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			return existsUrlKey(getHwCdpRedis(true), key);
		}
	}
	/**
	 * 保存数据
	 * @param rdsc
	 * @param key 		Grid名字
	 * @param bytes 	数据内容
	 * @param timeOut 	超时时间
	 */
	@Deprecated
	public static void setvalue(com.hw.commons.db.redis.RedisClient rdsc,String key,byte[] bytes,int timeOut){
		// Null or empty payloads are ignored, and K_DataTime is not refreshed either.
		if(bytes==null||bytes.length==0)
			return;
		String keyStr=key+"_Data";
		String key_dateTime=key+"_DataTime";
		rdsc.setValue(keyStr, bytes, timeOut);
		rdsc.setValue(key_dateTime,TDateTime.now().toString("yyyyMMddHHmmss"), timeOut);
	}
	/**
	 * 保存数据
	 * @param host
	 * @param key 		Grid名字
	 * @param bytes 	数据内容
	 * @param timeOut 	超时时间
	 */
	@Deprecated
	public static void setvalue(String host,String key,byte[] bytes,int timeOut){
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		setvalue(rdsc, key, bytes, timeOut);
		rdsc.redisClose();
	}
	
	@Deprecated
	public static void setvalue(String host,String key,byte[] bytes,byte[] timebytes,int timeOut){
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		setvalue(rdsc, key,bytes,timebytes, timeOut);
		rdsc.redisClose();
	}
	/**
	 * 保存数据
	 * @param rdsc
	 * @param key 		Grid名字
	 * @param bytes 	数据内容
	 * @param timebytes 时间内容
	 * @param timeOut 	超时时间
	 */
	@Deprecated
	public static void setvalue(com.hw.commons.db.redis.RedisClient rdsc,String key,byte[] bytes,byte[] timebytes,int timeOut){
		if(bytes==null||bytes.length==0)
			return;
		String keyStr=key+"_Data";
		String key_dateTime=key+"_DataTime";
		rdsc.setValue(keyStr, bytes, timeOut);
		rdsc.setValue(key_dateTime,timebytes, timeOut);
	}
	/**
	 * 保存数据
	 * @param key 		Grid名字
	 * @param keyData 	数据内容
	 * @param timeOut 	超时时间
	 */
	public static void setvalue(String key,byte[] keyData,int timeOut){
		// Uses the current time as the K_DataTime stamp.
		setvalue(key,keyData, TDateTime.now().toString("yyyyMMddHHmmss").getBytes(), timeOut);
	}
	/**
	 * 保存数据
	 * @param key 		Grid名字
	 * @param keyData 	数据内容
	 * @param timeData 	时间内容
	 * @param timeOut 	超时时间
	 */
	public static void setvalue(String key,byte[] keyData,byte[] timeData,int timeOut){
		// Retries the full write once on a reconnected client. If the first attempt failed after
		// K_Data was written, the retry writes both keys again.
		try {
			setvalue(getHwCdpRedis(false), key, keyData, timeData, timeOut);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			setvalue(getHwCdpRedis(true), key, keyData, timeData, timeOut);
		}
	}
	/**
	 * 保存数据
	 * @param rdsc
	 * @param key 		Grid名字
	 * @param bytes 	数据内容
	 * @param timebytes 时间内容
	 * @param timeOut 	超时时间
	 */
	private static void setvalue(RedisShareClient rdsc,String key,byte[] bytes,byte[] timebytes,int timeOut){
		// Null or empty payloads write nothing at all, so the existing K_Data and K_DataTime stay
		// as they were.
		if(bytes==null||bytes.length==0)
			return;
		String keyStr=key+"_Data";
		String key_dateTime=key+"_DataTime";
		// The payload is written before its timestamp, so a failure between the two calls leaves
		// new data with the old K_DataTime.
		rdsc.setValue(keyStr, bytes, timeOut);
		rdsc.setValue(key_dateTime,timebytes, timeOut);
	}
	/**
	 * 保存key的数据、数据时间和创建时间
	 * @param key
	 * @param bytes
	 * @param timeOut
	 */
	public static void setValueAndCreateTime(String key,byte[] bytes,int timeOut)
	{
		// Empty input returns before any key is touched. Otherwise data is written first, then
		// K_DataTime, then K_CreateTime if it is absent. Each step goes through its own retrying
		// call.
		if(bytes==null||bytes.length==0)
			return;
		String keyStr=key+"_Data";
		
		setFullKeyValue(keyStr, bytes, timeOut);
		setKeyDataTime(key, timeOut);
		setKeyCreateTime(key, timeOut);
	}
	/**
	 * 设置 "xxxx_DataTime" 为当前时间
	 * @param key
	 * @param timeOut
	 */
	public static void setKeyDataTime(String key,int timeOut)
	{
		String key_dateTime=key+"_DataTime";
		setFullKeyValue(key_dateTime, TDateTime.now().toString("yyyyMMddHHmmss").getBytes(), timeOut);
	}
	
	/**
	 * 设置 key createTime
	 * @param key
	 * @param timeOut
	 */
	public static void  setKeyCreateTime(String key,int timeOut) {
		// K_CreateTime records the first time the key was stored. K_DataTime records the latest
		// write.
		String keyCT=key+"_CreateTime";
		// 没有这个key 才可以set值
		if(!existsFullKey(keyCT))
			setFullKeyValue(keyCT, TDateTime.now().toString("yyyyMMddHHmmss").getBytes(), timeOut);
	}
	
	/**
	 * 只设置值key
	 * @param fullKey
	 * @param keyData
	 * @param timeOut
	 */
	public static void setFullKeyValue(String fullKey,byte[] keyData,int timeOut){
		// Writes the full key as given; no suffix is added and null or empty data is not filtered
		// here.
		try {
			getHwCdpRedis(false).setValue(fullKey,keyData, timeOut);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			getHwCdpRedis(true).setValue(fullKey, keyData, timeOut);
		}
	}
	
	/**
	 * 通过fullKey 获得redis 的字符串数据
	 * @param fullKey
	 * @return
	 * @throws UnsupportedEncodingException 
	 */
	public static String getFullKeyValueToString(String fullKey) throws UnsupportedEncodingException{
		byte[] bytes = getFullKeyValueToByteArray(fullKey);
		if(bytes==null)return null;
		// Decodes with the platform default charset.
		return new String(bytes);
	}
	/**
	 * 通过fullKey 获得 redis中的byte数据流
	 * @param fullKey
	 * @return
	 */
	public static byte[] getFullKeyValueToByteArray(String fullKey){
		try {
			return getHwCdpRedis(false).getValueToArray(fullKey);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			return getHwCdpRedis(true).getValueToArray(fullKey);
		}
	}
	/**
	 * 取Redis中的存储的byte[]数据
	 * @param host
	 * @param key
	 * @return
	 */
	@Deprecated
	public static byte[] getByteArrayValue(String host,String key){
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		byte[] data=getByteArrayValue(rdsc, key);
		rdsc.redisClose();
		return data;
	}
	/**
	 * 取Redis中的存储的byte[]数据
	 * @param rdsc
	 * @param key
	 * @return
	 */
	@Deprecated
	public static byte[] getByteArrayValue(com.hw.commons.db.redis.RedisClient rdsc,String key){
		String keyStr=key+"_Data";
		return rdsc.getValueToArray(keyStr);
	}
	/**
	 * 取Redis中的存储的byte[]数据
	 * @param rdsc
	 * @param key
	 * @return
	 */
	private static byte[] getByteArrayValue(RedisShareClient rdsc,String key){
		String keyStr=key+"_Data";
		return rdsc.getValueToArray(keyStr);
	}
	/**
	 * 取Redis中的存储的byte[]数据
	 * @param key
	 * @return
	 */
	public static byte[] getByteArrayValue(String key){
		try {
			return getByteArrayValue(getHwCdpRedis(false), key);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			return getByteArrayValue(getHwCdpRedis(true), key);
		}
	}
	
	/**
	 * 取Redis中的存储的byte[]数据
	 * @param key
	 * @return
	 */
	public static byte[] getUrlByteArrayValue(String key){
		try {
			return getUrlByteArrayValue(getHwCdpRedis(false), key);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			return getUrlByteArrayValue(getHwCdpRedis(true), key);
		}
	}
	/**
	 * 取Redis中的存储的byte[]数据
	 * @param host
	 * @param key
	 * @return
	 */
	@Deprecated
	public static byte[] getUrlByteArrayValue(String host,String key){
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		byte[] data=getUrlByteArrayValue(rdsc, key);
		rdsc.redisClose();
		return data;
	}
	/**
	 * 取Redis中的存储的byte[]数据
	 * @param rdsc
	 * @param key
	 * @return
	 */
	@Deprecated
	public static byte[] getUrlByteArrayValue(com.hw.commons.db.redis.RedisClient rdsc,String key){
		String keyStr=key+"_DataUrl";
		return rdsc.getValueToArray(keyStr);
	}
	/**
	 * 取Redis中的存储的byte[]数据
	 * @param rdsc
	 * @param key
	 * @return
	 */
	private static byte[] getUrlByteArrayValue(RedisShareClient rdsc,String key){
		String keyStr=key+"_DataUrl";
		return rdsc.getValueToArray(keyStr);
	}
	
	
	
	
	/**
	 * 将文件放入到redis key 
	 * @param rdsc
	 * @param key
	 * @param inFilePath 数据文件路径
	 * @param timeout
	 * @throws IOException
	 */
	@Deprecated
	public static void setFile(com.hw.commons.db.redis.RedisClient rdsc,String key,String inFilePath,int timeout) throws IOException {
		String key_Data=key+"_Data";
		String key_dateTime=key+"_DataTime";
		File f=new File(inFilePath);
		// A missing file is skipped silently and leaves the keys unchanged.
		if(!f.exists())
		{
			return;
		}
	    rdsc.setFile(key_Data, inFilePath, timeout);
	    rdsc.setValue(key_dateTime, TDateTime.now().toString("yyyyMMddHHmmss"), timeout);
	}
	/**
	 * 将文件放入到redis key 
	 * @param host
	 * @param key
	 * @param inFilePath 数据文件路径
	 * @param timeout
	 * @throws IOException
	 */
	@Deprecated
	public static void setFile(String host,String key,String inFilePath,int timeout) throws IOException {
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		setFile(rdsc, key, inFilePath, timeout);
		rdsc.redisClose();
	}
	/**
	 * 将文件放入到redis key
	 * @param key
	 * @param inFilePath
	 * @param timeOut
	 * @throws IOException
	 */
	public static void setFile(String key,String inFilePath,int timeOut) throws IOException {
		// The whole file is read into one array, so its length must fit in an int. An empty file
		// yields an empty array, which setvalue skips, so no key is written.
		RandomAccessFile raf=new RandomAccessFile(inFilePath, "r");
		try {
			byte[] data=new byte[(int)raf.length()];
			raf.seek(0);
			raf.readFully(data);
			setvalue(key, data, timeOut);
		} finally {
			raf.close();
		}
	}
	 /**
         * 取redis 数据的生成时间
         * @param host
         * @param key
         * @return yyyyMMddHHmmss 格式的时间
         * @throws IOException
         */
        @Deprecated
        public static String getjedis_DataTime(String host,String key) throws IOException {
                com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
                String data=getjedis_DataTime(rdsc, key);
                rdsc.redisClose();
                return data;
        }
        /**
         * 取redis 数据的生成时间
         * @param rdsc
         * @param key
         * @return yyyyMMddHHmmss 格式的时间
         * @throws IOException
         */
        @Deprecated
        public static String getjedis_DataTime(com.hw.commons.db.redis.RedisClient rdsc,String key) throws IOException {
                String key_dataTime=key+"_DataTime";
                // Decompresses automatically, so it also reads stamps stored by the compressing
                // setter.
                return rdsc.getValueAutoUnzipToString(key_dataTime);
        }

        /**
         * 从缓存中获取数据生成时间
         * @param key
         * @return yyyyMMddHHmmss 格式的时间
         * @throws IOException
         */
        public static String getjedis_DataTime(String key) throws IOException {
            // Returns null when K_DataTime is absent; otherwise returns the yyyyMMddHHmmss text.
            return getFullKeyValueToString(key+"_DataTime");
        }
	/**
	 * 根据host 和 key 获取数据
	 * @param host
	 * @param key
	 * @throws IOException
	 */
	@Deprecated
	public static String getValueToString(String host,String key) throws IOException {
		byte[] bytes=getByteArrayValue(host, key);
		// Both a missing value and an empty value come back as null.
		if(bytes==null||bytes.length==0){
			return null;
		}else{
			return new String(bytes);
		}
	}
	/**
	 * 获取微数据
	 * @param host redis
	 * @param key  key
	 * @return
	 */
	@Deprecated
	public static NetGridSet getValueToDiam(String host,String key) 
	{
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		// Reads the key exactly as given, with no "_Data" suffix, unlike the other getters.
		byte[] data=rdsc.getValueToArray(key);
		rdsc.redisClose();
		if (data==null) 
			return null;
		return NetCDFHelper.ByteArrayDataToMicaps(data);
	}
	/**
	 * 保存到数据库
	 * @param rdsc
	 * @param diam 网格数据
	 * @param ElementCode 要素编码
	 * @param forecastMode 预报模式
	 * @param units 单位
	 * @param key key名称
	 * @param timeout 超时时间
	 * @return
	 * @throws IOException
	 */
	@Deprecated
	public static  boolean setjedis_NetCDF(com.hw.commons.db.redis.RedisClient rdsc,NetGridSet diam,String ElementCode,String forecastMode,String units,String key,int timeout) throws IOException
	{
		HWNCData hwncData = NetCDFHelper.MicapsToNetCDF2(diam, ElementCode, units, forecastMode);
		setvalue(rdsc,key,hwncData.dataToBytes(),timeout);
		return true;
	}
	/**
	 * 保存到数据库
	 * @param diam 网格数据
	 * @param ElementCode 要素编码
	 * @param forecastMode 预报模式
	 * @param units 单位
	 * @param host redis
	 * @param key key名称
	 * @param timeout 超时时间
	 * @return
	 * @throws IOException
	 */
	@Deprecated
	public static boolean setjedis_NetCDF(NetGridSet diam,String ElementCode,String forecastMode,String units,String host,String key,int timeout) throws IOException{
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		boolean bo=setjedis_NetCDF(rdsc, diam, ElementCode, forecastMode, units, key,timeout);
		rdsc.redisClose();
		return bo;
	}
	/**
	 * 保存到Redis数据库
	 * @param diam		网格数据对象
	 * @param elementCode 要素编码
	 * @param forecastMode 预报模式
	 * @param units 单位
	 * @param key key名称
	 * @param timeout 超时时间
	 * @return
	 * @throws IOException
	 */
	public static boolean setjedis_NetCDF(NetGridSet diam,String elementCode,String forecastMode,String units,String key,int timeout) throws IOException{
		// Mutates the caller's grid with these three values before converting it.
		diam.setElementCode(elementCode);
		diam.setUnits(units);
		diam.setForecastMode(forecastMode);
		HWNCData hwncData = NetCDFHelper.MicapsToNetCDF3(diam);
		// Always returns true; failures surface only as exceptions.
		setvalue(key,hwncData.toBytes(),timeout);
		return true;
	}
	
	/**
	 * 根据大气对象 保存数据到缓存
	 * @param diam
	 * @param key
	 * @param timeout
	 * @return
	 * @throws IOException 
	 */
	public static boolean setjedis_Bin(DiamondInOutImpl diam,String key,int timeout) throws IOException{
		// Serialises the grid in its binary form, not NetCDF, under the same K_Data/K_DataTime
		// layout.
		ByteOutputStream os=new ByteOutputStream();
		diam.writeDataToBinStream(os);
		setvalue(key,os.toByteArray(),timeout);
		return true;
	}
	/**
	 * 保存到Redis数据库
	 * @param NetGrids		网格数据对象列表
	 * @param ElementCode 要素编码
	 * @param key key名称
	 * @return
	 * @throws IOException
	 */
	public static boolean setjedis_NetCDF(List<NetGridSet> NetGrids,String ElementCode,String forecastMode,String units,String dataLevels,String key,int timeout) throws IOException{
		// Packs several grid levels into one NetCDF payload, stored under a single K_Data.
		HWNCData hwncData = NetCDFHelper.MicapsToNetCDF_Ocean(NetGrids, ElementCode, units, forecastMode, dataLevels);
		setvalue(key,hwncData.toBytes(),timeout);
		return true;
	}
	/**
	 * 获取Key对应的诊断数据
	 * @param host
	 * @param key
	 * @return
	 * @throws IOException 
	 */
	@Deprecated
	public static DiamondInOutImpl getjedis_Data(String host,String key) throws IOException{
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		DiamondInOutImpl data=getjedis_Data(rdsc, key);
		rdsc.redisClose();
		return data;
	} 
	/**
	 * 获取Key对应的诊断数据
	 * @param rdsc
	 * @param key
	 * @return
	 * @throws IOException 
	 */
	@Deprecated
	public static DiamondInOutImpl getjedis_Data(com.hw.commons.db.redis.RedisClient rdsc,String key) throws IOException{
		byte[] data=rdsc.getValueToArray(key+"_Data");
		return DiamondHelper.diamonCreateByteArray(data);
	}
	/**
	 * 获取诊断数据
	 * @param key
	 * @return
	 * @throws IOException
	 */
	public static DiamondInOutImpl getjedis_Data(String key) throws IOException {
		byte[] data=getByteArrayValue(key);
		return DiamondHelper.diamonCreateByteArray(data);  
	}

	/**
	 * 获取网格数据列表
	 * @param key
	 * @return
	 * @throws IOException
	 * 
	 */
	public static List<NetGridSet> getjedis_ListData(String key) throws IOException {
		byte[] data=getByteArrayValue(key);
		return NetCDFHelper.ByteArrayDataToGrids(data);  
	}
	/**
	 * 获取Key对应存储的原始数据,并保存到文件中去
	 * @param host
	 * @param key
	 * @param filePath
	 * @return
	 * @throws IOException
	 */
	@Deprecated
	public static boolean getjedis_DataToFile(String host,String key,String filePath) throws IOException{
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		boolean bo=getjedis_DataToFile(rdsc, key, filePath);
		rdsc.redisClose();
		return bo;
	}
	/**
	 * 获取Key对应存储的原始数据,并保存到文件中去
	 * @param key
	 * @param filePath
	 * @return
	 * @throws IOException
	 */
	public static boolean getjedis_DataToFile(String key,String filePath) throws IOException{
		byte[] data=getByteArrayValue(key);
		// A missing key returns false and creates no file. A present but empty value still creates
		// an empty file.
		if(data==null){
			return false;
		}
		FileOutputStream fos=new FileOutputStream(filePath);
		try {
			fos.write(data);
			fos.flush();
		} finally {
			fos.close();
		}
		return true;
	}
	/**
	 * 获取Key对应的原始数据,并保存到文件中去
	 * @param rdsc
	 * @param key
	 * @param filePath
	 * @return
	 * @throws IOException 
	 */
	@Deprecated
	public static boolean getjedis_DataToFile(com.hw.commons.db.redis.RedisClient rdsc,String key,String filePath) throws IOException{
		// The client writes K_Data straight to the file, and its boolean is returned unchanged.
		return rdsc.getValue(key+"_Data", filePath);
	}
	/**
	 * 获取Key对应存储的原始数据的字符串内容
	 * @param host
	 * @param key
	 * @return
	 * @throws IOException
	 */
	@Deprecated
	public static String getjedis_DataToString(String host,String key) throws IOException{
		com.hw.commons.db.redis.RedisClient rdsc = new com.hw.commons.db.redis.RedisClient(host);
		String str = getjedis_DataToString(rdsc, key);
		rdsc.redisClose();
		return str;
	}
	/**
	 * 获取Key对应存储的原始数据的字符串内容
	 * 
	 * @return
	 * @throws IOException
	 */
	@Deprecated
	public static String getjedis_DataToString(com.hw.commons.db.redis.RedisClient rdsc,String key) throws IOException{
		byte[] data=rdsc.getValueToArray(key+"_Data");
		if(data==null){
			return null;
		}
		// First tries to parse the payload as grid data. If that yields null, the raw bytes are
		// returned as text in the default charset.
		DiamondInOutImpl diam=DiamondHelper.diamonCreateByteArray(data);
		if(diam!=null){
			return diam.dataToStrContents();
		}
		return new String(data);
	}

	/**
	 * 获取Key对应存储的原始数据的字符串内容
	 * 
	 * @return
	 * @throws IOException
	 */
	public static String getjedis_DataToString(String key) throws IOException{
		byte[] data=getByteArrayValue(key);
		if(data==null){
			return null;
		}
		// Falls back to the raw bytes as default-charset text when they do not parse as grid data.
		DiamondInOutImpl diam=DiamondHelper.diamonCreateByteArray(data);
		if(diam!=null){
			return diam.dataToStrContents();
		}
		return new String(data);
	}

	public static TJxhYbStation getjedis_DataToJxh(String key) throws IOException{
		byte[] data=getByteArrayValue(key);
		// A missing key returns null. A present key is always parsed into a new station object.
		if(data==null){
			return null;
		}
		TJxhYbStation jxh=new TJxhYbStation();
		jxh.readFromStream(data);
		return jxh;
	}

	/**
	 * 通过入口keys 得到 key，bytes结果集map
	 * @param rdsc
	 * @param keys
	 * @return
	 */
	private static  Map<String,byte[]> getDataArray(RedisShareClient rdsc,Set<String> keys){
		// A HashSet is used, so duplicate input keys collapse to one lookup.
		Set<String> datakeys=new HashSet<>();
		for(String key:keys){
			datakeys.add(key+"_Data");
		}
		Map<String, byte[]> datamap=rdsc.getDataArray(datakeys);
		Map<String, byte[]> resultmap=new HashMap<>();
		for(String k:datamap.keySet()){
			// Drops the 5-character "_Data" suffix to give back the caller's key. For example,
			// "grid1_Data" has length 10, so substring(0, 5) gives "grid1". This only holds
			// because every requested key was built as key+"_Data" above.
			String resultkey=k.substring(0,k.length()-5);
			resultmap.put(resultkey, datamap.get(k));
		}
		return resultmap;
	}
	
	
	/**
	 * 通过入口keys 得到 key，bytes结果集map
	 * @param keys
	 * @return
	 */
	public static  Map<String,byte[]> getDataArray(Set<String> keys){
		try {
			return getDataArray(getHwCdpRedis(false), keys);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			return getDataArray(getHwCdpRedis(true), keys);
		}
	}
	
	/**
	 * 保存diam对象数组
	 * @param values
	 * @param timeOut
	 * @throws IOException 
	 */
	public static  void setDiamArray(Map<String,NetGridSet> values,int timeOut) throws IOException{
		// Each grid is converted to NetCDF bytes before anything is written. A conversion
		// exception therefore stores none of the map.
		Map<String,byte[]> diamMap=new HashMap<>();
		for(String key:values.keySet()){
			HWNCData hwncData = NetCDFHelper.MicapsToNetCDF3(values.get(key));
			diamMap.put(key, hwncData.toBytes());
		}
		setDataArray(diamMap, timeOut);
	}
	
	/**
	 * 保存数据
	 * @param rdsc
	 * @param values
	 * @param timeOut
	 */
	private static void setDataArray(RedisShareClient rdsc,Map<String, byte[]> values,int timeOut){
		// Each entry becomes two writes, K_Data and K_DataTime, sent in one batch. For example, 2
		// entries give 4 keys. now() is read per entry, so stamps within one batch can differ.
		Map<String, byte[]> data_map=new HashMap<>();
		for(String key:values.keySet()){
			data_map.put(key+"_Data", values.get(key));
			data_map.put(key+"_DataTime", TDateTime.now().toString("yyyyMMddHHmmss").getBytes());
		}
		rdsc.setDataArray(data_map, timeOut);
	}
	/**
	 * 保存数据
	 * @param values
	 * @param timeOut
	 */
	public static void setDataArray( Map<String, byte[]> values,int timeOut){
		try {
			setDataArray(getHwCdpRedis(false), values, timeOut);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			setDataArray(getHwCdpRedis(true), values, timeOut);
		}
	}
	/**
	 * 判断入口keys，是否存在
	 * @param rdsc
	 * @param keys
	 * @return
	 */
	private static Map<String,Boolean> isExistsDataArray(RedisShareClient rdsc,Set<String> keys){
		Set<String> datakeys=new HashSet<>();
		for(String key:keys){
			datakeys.add(key+"_Data");
		}
		Map<String, Boolean> datamap=rdsc.isExistsDataArray(datakeys);
		Map<String, Boolean> resultmap=new HashMap<>();
		for(String k:datamap.keySet()){
			// Same 5-character "_Data" strip as in getDataArray, so the result map is keyed by the
			// caller's base keys.
			String resultkey=k.substring(0,k.length()-5);
			resultmap.put(resultkey, datamap.get(k));
		}
		return resultmap;
	}
	/**
	 * 判断入口keys，是否存在
	 * @param keys
	 * @return
	 */
	public static  Map<String,Boolean> isExistsDataArray(Set<String> keys){
		try {
			return isExistsDataArray(getHwCdpRedis(false), keys);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			return isExistsDataArray(getHwCdpRedis(true), keys);
		}
	}
	/**
	 * 批量删除keys
	 * @param rdsc
	 * @param keys
	 */
	private static void deleteDataArray(RedisShareClient rdsc,Set<String> keys){
		// Each base key adds two deletes: K_Data and K_DataTime. K_CreateTime and K_DataUrl
		// survive. For example, 3 keys give 6 deletes in one batch.
		Set<String> deletekeys=new HashSet<>();
		for(String key:keys){
			deletekeys.add(key+"_Data");
			deletekeys.add(key+"_DataTime");
		}
		rdsc.deleteDataArray(deletekeys);
	}
	/**
	 * 批量删除keys
	 * @param keys
	 */
	public static void deleteDataArray(Set<String> keys){
		try {
			deleteDataArray(getHwCdpRedis(false), keys);
		} catch (Exception e) {
			//在处理连接问题  重新初始化
			deleteDataArray(getHwCdpRedis(true), keys);
		}
	}
}
