package com.hw.weather.nwp.helper;

import com.hw.commons.db.redis.RedisShareClient;
import com.hw.commons.lang.type.TDateTime;
import com.hw.weather.nwp.data.micaps.NetGridSet;
import com.hw.weather.nwp.data.netcdf.HWNCData;
import redis.clients.jedis.exceptions.JedisException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;

/**
 * One Redis store (see RedisClientPublicHelper), with the K_Data / K_DataTime layout of
 * RedisClientHelper.
 */
public class NWPRedisClient extends RedisShareClient {
	public NWPRedisClient(String server) {
		super(server);
	}
	/**
	 * 通过fullKey 获得redis 的字符串数据
	 * @param fullKey
	 * @return null when the key is absent
	 * @throws UnsupportedEncodingException
	 */
	public String getFullKeyValueToString(String fullKey) throws UnsupportedEncodingException{
		byte[] bytes = getValueToArray(fullKey);
		if(bytes==null)return null;
		return new String(bytes);
	}
	/**
	 * 保存网格数据(NetCDF)到 grid 的 key
	 * @param diam
	 * @param timeout
	 * @throws IOException when Redis can't be written
	 */
	public void setjedis_NetCDF(NetGridSet diam,int timeout) throws IOException{
		try {
			setData(diam.getKey(), NetCDFHelper.MicapsToNetCDF3(diam).toBytes(), timeout);
		} catch (JedisException e) {
			throw new IOException(e);
		}
	}
	/**
	 * 保存 NetCDF 数据
	 * @param ncData
	 * @param key
	 * @param timeout
	 * @return true when written, false when the netCDF bytes can't be made
	 */
	public boolean setjedis_NetCDF(HWNCData ncData,String key,int timeout){
		try {
			setData(key, ncData.toBytes(), timeout);
			return true;
		} catch (UncheckedIOException e) {
			e.printStackTrace();
			return false;
		}
	}
	private void setData(String key,byte[] bytes,int timeout){
		setValue(key+"_Data", bytes, timeout);
		setValue(key+"_DataTime", TDateTime.now().toString("yyyyMMddHHmmss"), timeout);
	}
}
