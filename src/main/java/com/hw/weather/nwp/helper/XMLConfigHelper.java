/*
 * Turns configured output settings into grid writes. Each output method copies forecast mode,
 * element code and units from the config onto a NetGridSet, builds a Redis key from the grid's
 * procedure time, time session, element code, forecast mode and layer, stores that key on the grid
 * and sends the grid to the Redis client chosen by redisIndex. NetGridDataOutPut can also write
 * the grid as a Micaps txt or NetCDF file. doParserErr keeps a per-file attempt count in a
 * KeyValueTimesLst, saving it after each change, so a source file that keeps failing is eventually
 * excluded.
 */
package com.hw.weather.nwp.helper;

import com.hw.commons.db.xml.XMLConfigParam;
import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.type.TDateTime;
import com.hw.commons.lang.utils.StrUtils;
import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.hwcdp.publiccode.log.SystemLog;
import com.hw.weather.common.KeyValueData.KeyValueTimes;
import com.hw.weather.common.KeyValueData.KeyValueTimesLst;
import com.hw.weather.jieke.SysMessageOutPut;
import com.hw.weather.nwp.data.micaps.Diamond4;
import com.hw.weather.nwp.data.micaps.Impl.DiamondInOutImpl;
import com.hw.weather.nwp.data.micaps.NetGridSet;
import com.hw.weather.nwp.data.netcdf.HWNCData;
import com.hw.weather.nwp.data.other.PropertiesReader;
import com.hw.weather.nwp.utils.DiamondHelper;
import com.hw.weather.nwp.utils.DiamondTitleAndFileName;

import java.io.IOException;

public class XMLConfigHelper {

	
	//将 网格数据 NetGridSet 写入到redis中
	public static String OutPutRedisDB(XMLConfigParam xmlParam,String subName,NetGridSet diam) throws IOException{

		// dataKey, timeOut and redisIndex come from the named sub-section, while forecastMode,
		// elementCode and units below are read with the one-argument form.
		String dataKey=xmlParam.itemSubString("dataKey",subName);	
		int timeOut = xmlParam.itemSubInteger("timeOut",subName);
		// A timeOut of 0 is replaced by 86400 before it is passed to the Redis write.
		if (timeOut==0){
			timeOut = 86400;
		}
		// These setters must run before formatRedisKey, because the key is built from the element
		// code and forecast mode read back from the grid.
		diam.setForecastMode(xmlParam.itemSubString("forecastMode"));
	    diam.setElementCode(xmlParam.itemSubString("elementCode"));
	    diam.setUnits(xmlParam.itemSubString("units"));

		TDateTime proTime = diam.getProcedureTime();
		dataKey = DiamondTitleAndFileName.formatRedisKey(proTime, diam.getTimeSession(), dataKey, 
				diam.getElementCode(), diam.getForecastMode(), diam.getLayer());
		// 1 selects the product, 2 the source, 3 the temp and 4 the read Redis client; any other
		// number selects the edit client.
		int redisIndex = xmlParam.itemSubInteger("redisIndex",subName);
		// The final key is stored on the grid before the write and is also returned to the caller.
		diam._upKey(dataKey);

		RedisClientPublicHelper.redisClient(redisIndex).setjedis_NetCDF(diam,timeOut);
		return dataKey;
	}
	
	//将 网格数据 NetGridSet 写入到redis中
	@Deprecated
	public static String OutPutRedisDB(XMLConfigParam xmlParam,NetGridSet diam) throws IOException{

		// Same steps as the sub-section overload, but every setting comes from a top-level item.
		int timeOut = xmlParam.itemInteger("timeOut");
		if (timeOut==0){
			timeOut = 86400;
		}
	
		diam.setForecastMode(xmlParam.itemString("forecastMode"));
	    diam.setElementCode(xmlParam.itemString("elementCode"));
	    diam.setUnits(xmlParam.itemString("units"));

		TDateTime proTime = diam.getProcedureTime();
		String	dataKey = xmlParam.itemString("dataKey");	
		dataKey = DiamondTitleAndFileName.formatRedisKey(proTime, diam.getTimeSession(), dataKey, 
				diam.getElementCode(), diam.getForecastMode(), diam.getLayer());
		int redisIndex = xmlParam.itemInteger("redisIndex");
		diam._upKey(dataKey);

		RedisClientPublicHelper.redisClient(redisIndex).setjedis_NetCDF(diam,timeOut);
		return dataKey;
	}
	
	/**
	 *  网格数据 输出文件(txt ,nc)  和 redis 
	 * @param xmlParam
	 * @param msgEvent
	 * @param diam
	 * @param baseDir
	 * @return
	 */
	public static boolean NetGridDataOutPut(XMLConfigParam xmlParam,SysMessageOutPut msgEvent, NetGridSet diam,String baseDir)
	{

		// Only the exact text "true" turns Redis output on; saveToFile is compared later against
		// "true" and "ncFile".
		boolean saveToRedis = xmlParam.itemString("saveToRedis").equals("true");	
		String saveToFile = xmlParam.itemString("saveToFile");

		// 调试模式不输出运行缓存
		if(msgEvent!=null && msgEvent.isDebug )
		{
			saveToRedis = false;
		}


		diam.setForecastMode(xmlParam.itemString("forecastMode"));
		diam.setElementCode(xmlParam.itemString("elementCode"));
		diam.setUnits(xmlParam.itemString("units"));
		TDateTime proTime = diam.getProcedureTime();
		// Stays true when Redis output is skipped, so only a failed Redis write makes the method
		// return false.
		boolean saved = true;
		// 合成 Redis Key  ，并输出得Key
		if (saveToRedis )
		{
			int timeOut = xmlParam.itemInteger("timeOut");
			if (timeOut==0){
				timeOut = 86400;
			}
			String dataKey = xmlParam.itemString("dataKey");			
			dataKey = DiamondTitleAndFileName.formatRedisKey(proTime, diam.getTimeSession(), dataKey, 
					diam.getElementCode(), diam.getForecastMode(), diam.getLayer());
			int redisIndex = xmlParam.itemInteger("redisIndex");

			// An IOException from the Redis write is printed, file output still runs and the
			// method returns false.
			try {

				diam._upKey(dataKey);
				RedisClientPublicHelper.redisClient(redisIndex).setjedis_NetCDF(diam,timeOut);
				if (msgEvent!=null)

					msgEvent.outInfo("写入内存数据成功！KEY:"+dataKey);	
			} catch (IOException e) {
				e.printStackTrace();
				saved = false;
			}		
		}
		//输出Micaps 格式 txt文件
		if ( saveToRedis==false || (saveToFile.equals("true") || saveToFile.equals("ncFile") ))
		{
				
			String funName = xmlParam.itemName();			// 函数名称 ，
			String path,fileName;
			path = DirAndFile.combinePath(baseDir, xmlParam.itemString("subDir"));	
		
			// The lower-case key productfilename is tried first; productFileName is used only when
			// that value is blank or whitespace.
			fileName = xmlParam.itemString("productfilename");		
			 if (StrUtils.IsNullOrWhiteSpace(fileName)){
				 fileName = xmlParam.itemString("productFileName");
			  }
			String fn = DiamondTitleAndFileName.FormatFileName(diam, path, fileName);
			// The {funName} placeholder is replaced after formatting, using the item name of the
			// current config entry.
			fn = fn.replace("{funName}", funName);// 替换 函数名
			
			// "ncFile" writes NetCDF after creating the parent directory; any other value writes a
			// Micaps txt file. Both writers take DiamondInOutImpl, so a grid of another NetGridSet
			// type throws ClassCastException here.
			if (saveToFile.equals("ncFile")){
				DirAndFile.checkParentDir(fn);
				DiamondHelper.diamondWriteNcFile((DiamondInOutImpl)diam, fn);
			}else{			


				if (msgEvent!=null)
				{
					msgEvent.outdebug("准备数据，开始输出文件："+fn);	
				}


				DiamondHelper.diamondWriteTxtFile((DiamondInOutImpl) diam, fn);
			}		

			if (msgEvent!=null)
			{
				msgEvent.outInfo("输出文件成功！"+fn);
			}

		}
	
		// False when the Redis write failed.
		return saved;
	}
	
	/**
	 *  网格数据 输出文件(txt ,nc)  和 redis
	 * @param proReader
	 * @param msgEvent
	 * @param diam
	 * @return
	 */
	public static boolean NetGridDataOutPut(PropertiesReader proReader,SysMessageOutPut msgEvent, NetGridSet diam)
	{

		// Properties-based twin of the method above; it differs in where the settings come from
		// and in how the file path is built.
		boolean  saveToRedis = proReader.entryStr("saveToRedis").equals("true");	
		
		String saveToFile = proReader.entryStr("saveToFile");
		
		// 调试模式不输出运行缓存
		if(msgEvent!=null && msgEvent.isDebug )
		{
			saveToRedis = false;
		}

		
		diam.setForecastMode(proReader.entryStr("forecastMode"));
		diam.setElementCode(proReader.entryStr("elementCode"));
		diam.setUnits(proReader.entryStr("units"));
		TDateTime proTime = diam.getProcedureTime();
		boolean saved = true;
		// 合成 Redis Key  ，并输出得Key
		if (saveToRedis )
		{
			int timeOut = proReader.entryInt("timeOut");
			if (timeOut==0){
				timeOut = 86400;
			}
			String dataKey = proReader.entryStr("dataKey");			
			dataKey = DiamondTitleAndFileName.formatRedisKey(proTime, diam.getTimeSession(), dataKey, 
					diam.getElementCode(), diam.getForecastMode(), diam.getLayer());
			int redisIndex = proReader.entryInt("redisIndex");

			try {

				diam._upKey(dataKey);
				RedisClientPublicHelper.redisClient(redisIndex).setjedis_NetCDF(diam,timeOut);
				if (msgEvent!=null)

					msgEvent.outInfo("写入内存数据成功！KEY:"+dataKey);	
			} catch (IOException e) {
				e.printStackTrace();
				saved = false;
			}		
		}
		//输出Micaps 格式 txt文件
		if ( saveToRedis ==false || (saveToFile.equals("true") || saveToFile.equals("ncFile") ))
		{

			// The path comes straight from productPath, and the name is formatted from the
			// procedure time and time session only, with no baseDir, subDir or {funName}
			// replacement.
			String path = proReader.entryStr("productPath");
			String fileName= proReader.entryStr("productfilename");
			String fn = DiamondTitleAndFileName.formatFileName(proTime, diam.getTimeSession(), path, fileName);
			if (saveToFile.equals("ncFile")){
				DirAndFile.checkParentDir(fn);
				DiamondHelper.diamondWriteNcFile((DiamondInOutImpl)diam, fn);
			}else{			


				if (msgEvent!=null)
				{
					msgEvent.outdebug("准备数据，开始输出文件："+fn);	
				}


				DiamondHelper.diamondWriteTxtFile((DiamondInOutImpl) diam, fn);
			}		



			if (msgEvent!=null)
			{
				msgEvent.outInfo("输出文件成功！"+fn);
			}

		}
	
		return saved;
	}
	
			
	//获取错误文件所在目录
	public static String getErrorFilePath(){
		// Resolves to jarCurDir/jarName/error.
		return DirAndFile.combinePath(DirAndFile.combinePath(SystemInit.jarCurDir, SystemInit.jarName), "error");
	}
	
	
	/**
	 * 删除已记录的 KeyValueTimesLst key
	 * @param filePath
	 * @param kvl
	 */
	@Deprecated
	public static void delItemOnFilePath(String filePath, KeyValueTimesLst kvl){
		
			
		// Any failure while deleting or saving is logged and swallowed, so callers cannot tell
		// whether the entry was removed.
		try {
			kvl.deleteItem(filePath);
			kvl.writeFile();
		} catch (Exception e) {
			SystemLog.error(e);
		}
	}
	
	/**
	 *  判断文件处理次数
	 *  异常时返回 true,否则返回false
	 * @param chk
	 * @param filePath
	 * @param kvl
	 * @param msgEvent
	 * @return
	 */
	public static boolean doParserErr(boolean chk,String filePath,KeyValueTimesLst kvl,SysMessageOutPut msgEvent){
		
		// In debug mode the attempt list is neither read nor changed and the method returns false.
		if(msgEvent==null || msgEvent.isDebug==false )
		{
			if (kvl==null){
				// With no list to count against, the result is the inverse of chk: true when chk
				// is false and false when chk is true.
				return !chk;
			}

			KeyValueTimes item =kvl.existsKeyValue(filePath);
			if (item!=null) {
				// A stored count above 2 drops the entry, saves the list and reports the file as
				// excluded. For example, times 3 returns true here, while times 2 falls through to
				// addKeyValue again.
				if (item.times>2){
					if(msgEvent!=null) msgEvent.outError("解析文件次数超过2次，排除源文件！");
					kvl.deleteItem(item);
					 kvl.writeFile();
					 return true;
				}else if (chk & msgEvent!=null){
					msgEvent.outInfo("正在对 "+item.key+ " 进行第"+Integer.toString(item.times)+"次解析");	
				}
				
			}
			
			// Each call that does not exclude the file, outside debug mode, records the path again
			// and saves the list.
			kvl.addKeyValue(filePath);
			kvl.writeFile();
		}
		return false;
		
	}

	/**
	 *  判断文件处理次数
	 *  异常时返回 true,否则返回false
	 * @param chk
	 * @param filePath
	 * @param kvl
	 * @param kvlDataFile
	 * @param xmlParam
	 * @param msgEvent
	 * @return
	 */
	@Deprecated
	public static boolean doParserErr(boolean chk,String filePath,KeyValueTimesLst kvl,
			String  kvlDataFile, XMLConfigParam xmlParam, SysMessageOutPut msgEvent){
		
		if(msgEvent==null || msgEvent.isDebug==false )
		{
			if (kvl==null){
				return !chk;
			}

			KeyValueTimes item =kvl.existsKeyValue(filePath);
			if (item!=null) {
				// Same flow as the overload above, but the limit is 5, and the source file is also
				// copied to the error directory before returning true.
				if (item.times>5){
					if(msgEvent!=null) msgEvent.outError("解析文件次数超过5次，排除源文件！");
					kvl.deleteItem(item);
					 kvl.writeFile();
					 //复制到error目录
					 try {
						String fileName= DirAndFile.getFileName(filePath);
						DirAndFile.copyFile(filePath, getErrorFilePath());
						if (msgEvent!=null) msgEvent.outError("备份无效文件成功！"+fileName);		
					} catch (Exception e) {
						// 复制到error 目录失败时忽略
					}
					 
					 return true;
				}else if (chk & msgEvent!=null){
					msgEvent.outdebug("正在对 "+item.key+ " 进行第"+Integer.toString(item.times)+"次解析");	
				}
				
			}
			
			kvl.addKeyValue(filePath);
			kvl.writeFile();
		}
		return false;
		
	}

	/**
	 * 将config 相同色温参数读取到Diamond4 中
	 * @param xmlParam
	 * @param gridSet
	 */
	@Deprecated
	public static void readParamSameLineToGridSet(XMLConfigParam xmlParam, Diamond4 gridSet){
		
		//相同色温参数
		gridSet.setSameValueInterval(xmlParam.itemDouble("sameValueInterval"));	
		// Values are read as doubles from top-level items, whereas the sub-section version below
		// reads them as floats.
		gridSet.setStartValue(xmlParam.itemDouble("startValue"));
		gridSet.setEndValue(xmlParam.itemDouble("endValue"));
		gridSet.setLineW(xmlParam.itemInteger("lineW"));			
		gridSet.setFillType(xmlParam.itemInteger("fillType"));
		
	}
	
	/**
	 * 将config sub相同色温参数读取到Diamond4 中
	 * @param xmlParam
	 * @param subName 
	 * @param gridSet
	 */
	@Deprecated
	public static void readSubParamSameLineToGridSet(XMLConfigParam xmlParam,String subName, Diamond4 gridSet){
		
		//相同色温参数
		gridSet.setSameValueInterval(xmlParam.itemSubFloat("sameValueInterval",subName));	
		// Each value comes from the named sub-section through itemSubFloat or itemSubInteger.
		gridSet.setStartValue(xmlParam.itemSubFloat("startValue",subName));
		gridSet.setEndValue(xmlParam.itemSubFloat("endValue",subName));
		gridSet.setLineW(xmlParam.itemSubInteger("lineW",subName));			
		gridSet.setFillType(xmlParam.itemSubInteger("fillType",subName));
		
	}		
	
	/*将 HWNCData 写入 REDIS*/
	@Deprecated
	public static String OutPutRedisDB(int redisIndex,HWNCData ncData,String dataKey,int timeout){
	
		// Returns the key only when setjedis_NetCDF reports success and null otherwise, so callers
		// must check for null before using the key.
		if (RedisClientPublicHelper.redisClient(redisIndex).setjedis_NetCDF(ncData,dataKey,timeout)){
			return dataKey;
		}else{
			return null;
		}
	}

}
