/*
 * Keeps one shared NWPRedisClient per Redis role (product, edit, source, temp, read). Each is
 * built lazily from its RedisConfig server setting on first request and reused afterwards, and
 * redisClient picks a role by number.
 */
package com.hw.weather.nwp.helper;

import com.hw.hwcdp.publiccode.config.RedisConfig;

//redis 写入redis数据库 公共类
public class RedisClientPublicHelper {
	
	//发布数据库
	private static NWPRedisClient rdscProduct=null;
	//编辑器数据库
	private static NWPRedisClient rdscEdit=null;
	//源数据数据库
	private static NWPRedisClient rdscSource=null;
	//临时缓存数据库
	private static NWPRedisClient rdscTemp=null;
	//只读数据库
	private static NWPRedisClient rdscRead=null;
	
	//获取redis 客户端
	public static NWPRedisClient redisClient(int RedisIndex){
		// Index 1 is product, 2 source, 3 temp and 4 read; any other value, including 0 or a
		// negative number, falls through to the edit client.
		if (RedisIndex==1){
			return redisProductClient();
		} else if (RedisIndex==2){
			return rdscSourceClient();
		}else if(RedisIndex==3){
			return rdscTempClient();
		}else if(RedisIndex==4){
			return rdscReadClient();
		} else{
			return redisEditClient();
		}
	}
	

	//主发布数据启动客户端
	public static synchronized NWPRedisClient redisProductClient(){
		// The getters are static synchronized, so they share the class lock and two threads cannot
		// both see null and build two clients for one role.
		if (rdscProduct==null){
			rdscProduct=new NWPRedisClient(RedisConfig.redisServer_Product) ;
		}
		return rdscProduct;
	}
	
	
	//共享编辑数据启动客户端
	public static synchronized NWPRedisClient redisEditClient(){
		if (rdscEdit==null){
			rdscEdit=new NWPRedisClient(RedisConfig.redisShareServer) ;
		}
		return 	rdscEdit;
	}

	//源数据数据启动客户端
	public static synchronized NWPRedisClient rdscSourceClient(){
		
		if (rdscSource== null){
			
			rdscSource = new NWPRedisClient(RedisConfig.redisServer_Source);
	
		}
		return rdscSource;
	}
	
	//临时数据启动客户端
	public static synchronized NWPRedisClient rdscTempClient(){
		if (rdscTemp==null){
			rdscTemp=new NWPRedisClient(RedisConfig.redisServer_Temp) ;
		}
		return rdscTemp;
	}
	
	
	
	//只读数据
	public static synchronized NWPRedisClient rdscReadClient(){
		if (rdscRead== null){			
			rdscRead = new NWPRedisClient(RedisConfig.redisServer_Read);		
		}
		return rdscRead;
	}	
}
