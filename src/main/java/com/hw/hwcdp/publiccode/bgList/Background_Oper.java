/*
 * Loads a JSON background list describing forecast products and their elements, either from Redis
 * under ForecastID + "_Data" or from a string passed in. It parses the list into the version 1
 * model (bgList) or the version 2 model (bgList_v2), as bgNum selects. The key builders fill a
 * product's key template: {yyyyMMddHH} gets the prediction time, {aaa} a three-digit lead time and
 * {ele} an element code, once for each lead time that an element's intervals and hour limits
 * allow. The lookups branch on bgNum and read only the matching model; a model that was not parsed
 * stays null.
 */
package com.hw.hwcdp.publiccode.bgList;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.hw.commons.lang.type.TDateTime;
import com.hw.hwcdp.publiccode.bgList.dao.BackgroundList;
import com.hw.hwcdp.publiccode.bgList.dao.BackgroundList_v2;
import com.hw.hwcdp.publiccode.bgList.dao.ElementInfo;
import com.hw.hwcdp.publiccode.bgList.dao.ElementInfo_v2;
import com.hw.hwcdp.publiccode.bgList.dao.Mode;
import com.hw.hwcdp.publiccode.bgList.dao.Mode_v2;
import com.hw.hwcdp.publiccode.bgList.helper.BgHelper;
import com.hw.hwcdp.publiccode.global.PublicFun;
import com.hw.hwcdp.publiccode.log.SystemLog;
import com.hw.weather.nwp.helper.NWPRedisClient;
import com.hw.weather.nwp.helper.RedisClientHelper;
import com.hw.weather.nwp.helper.RedisClientPublicHelper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 操作背景场类
 */
public class Background_Oper {
	
	public BackgroundList bgList = null;
	public BackgroundList_v2 bgList_v2 = null;
	public String bg;
	public Integer bgNum;	//背景列表的版本号：1、2
	/**
	 * Only the constructor that takes a Redis number sets this; the other constructors leave it
	 * null.
	 */
	public NWPRedisClient client;
	/**
	 * 通过版本号选择背景场
	 * @param bgNum 背景场号，1或2
	 */
	public Background_Oper(int redisNum,String ForecastID,int bgNum){
		super();
		try {
			this.bgNum = bgNum;
			this.client = RedisClientPublicHelper.redisClient(redisNum);
			bg = client.getFullKeyValueToString(ForecastID + "_Data");
			// The model is chosen by bgNum alone, so a value other than 1 or 2 leaves both lists
			// null. Only UnsupportedEncodingException is caught, so a JSON parse failure
			// propagates to the caller.
			if(bgNum == 2){
				bgList_v2 = JSON.parseObject(bg, BackgroundList_v2.class);
			}
			if(bgNum == 1){
				bgList = JSON.parseObject(bg, BackgroundList.class);
			}
		} catch (UnsupportedEncodingException e) {
			SystemLog.error("获取背景列表失败,"+e.toString());
		}
	}
	
	/**
	 * 通过版本号选择背景场
	 * @param ForecastID
	 * @param bgNum 背景场号，1或2
	 */
	public Background_Oper(String ForecastID,int bgNum){
		super();
		try {
			this.bgNum = bgNum;
			// Reads through the static helper rather than a numbered client, so the client field
			// stays null.
			bg = RedisClientHelper.getFullKeyValueToString(ForecastID + "_Data");
			if(bgNum == 2){
				bgList_v2 = JSON.parseObject(bg, BackgroundList_v2.class);
			}
			if(bgNum == 1){
				bgList = JSON.parseObject(bg, BackgroundList.class);
			}
		} catch (UnsupportedEncodingException e) {
			SystemLog.error("获取背景列表失败,"+e.toString());
		}
	}
	/**
	 * 传递JSON字符串
	 * @param bgJsonString
	 */
	public Background_Oper(String bgJsonString){
		super();
		this.bg = bgJsonString;
		//判断是版本1背景还是版本2
		String Version = null;
		// Version "2" selects the v2 model; a missing or any other Version selects v1.
		if(JSON.parseObject(this.bg).get("Version") != null){
			Version = JSON.parseObject(this.bg).get("Version").toString();
		}
		if(Version != null && !Version.equals("") && Version.equals("2")){
			this.bgNum = 2;
			this.bgList_v2 = JSON.parseObject(this.bg, BackgroundList_v2.class);
		}else{
			this.bgNum = 1;
			this.bgList = JSON.parseObject(this.bg, BackgroundList.class);
		}
	}
	
	
	/**
	 * 获取key的list
	 * @param ForecastID 预报品编码
	 * @param ElementCode 要素大类编码（降水、气温）如：precipN6 或具体的要素名称 如:tmax24
	 * @param PredictionTime 预报时间
	 * @return
	 */
	public List<String> getKeyList(String ForecastID,String ElementCode,TDateTime PredictionTime,int startSession,int endSession){
		// Keeps only the category keys whose element, per BgHelper.getELeByKey, equals ElementCode
		// exactly and whose lead time lies in the inclusive range startSession to endSession. An
		// empty result becomes null. Any exception also gives null, including the one thrown when
		// the overload returns null and the loop iterates it.
		try{
			String ele = BgHelper.getEle(ElementCode);
			List<String> keyList = new ArrayList<String>();
			List<String> allKey = getKeyList(ForecastID,ele,PredictionTime);
			for(String key : allKey){
				if(BgHelper.getELeByKey(key).equals(ElementCode)){
					if(BgHelper.getSessionByKey(key) >= startSession && BgHelper.getSessionByKey(key) <= endSession){
						keyList.add(key);
					}
				}
			}
			if(keyList.size() > 0){
				return keyList;
			}else{
				return null;
			}
		}catch(Exception e){
			SystemLog.error("获取keyList失败,"+e.toString());
			return null;
		}
	}
	
	/**
	 * 获取key列表
	 * @param ForecastID 预报品编码
	 * @param ele 要素大类编码（降水、气温 等）
	 * @param PredictionTime 预报时间对象TDateTime
	 * @return
	 */
	public List<String> getKeyList(String ForecastID,String ele,TDateTime PredictionTime){
		String keymode =  getKeyMode(ForecastID);
		if(keymode == null){
			SystemLog.error("没有符合条件的key");
			return null;
		}
		keymode = keymode.replace("{yyyyMMddHH}",PredictionTime.toString("yyyyMMddHH") );
		String key = null;
		// Pads lead times to three digits: 6 becomes "006" and 120 stays "120".
		DecimalFormat nf = new DecimalFormat("000");
		List<String> keyList = new ArrayList<String>();
		//判断是版本1背景还是版本2
		if(bgNum == 1){
			Map<String,ElementInfo> Elements = getAllEleMap(ForecastID);
			for(String key2 : Elements.keySet() ){
				if( key2.equals(ele)){
					//IntervalSelectable 为 false 时，各间隔的时效依次衔接，要素编码不带间隔后缀
					if( Elements.get(key2).IntervalSelectable.trim().equals("false") ){
						for ( int i=0; i<Elements.get(key2).Intervals.size(); i++ ){
							PublicFun.writeHeartLog();
							// 起始时效：1小时间隔从1开始，3小时间隔接在1小时间隔的最大时效之后，其余从24开始
							int st = 24;
							if ( Elements.get(key2).Intervals.get(i) == 1)
								st = 1;
							else if ( Elements.get(key2).Intervals.get(i) == 3 ){
								// A 3-hour interval needs a 1-hour interval in the same element.
								// Otherwise indexOf returns -1 and get(-1) throws, and nothing
								// here catches that. Example: Intervals [1, 3, 6] with Hours [12,
								// 72, 240] gives lead times 1 to 12 step 1, then 15 to 72 step 3,
								// then 24 to 240 step 6, all with the bare element code.
								int idx = Elements.get(key2).getIntervals().indexOf(1);
								st = Elements.get(key2).getHours().get(idx) + 3;
							}
							for ( int time = st; time<=Elements.get(key2).Hours.get(i); time=time+Elements.get(key2).Intervals.get(i) ){
								String tt =keymode.replace("{aaa}", nf.format(time));
								key = tt.replace("{ele}", key2);
								keyList.add(key);
							}
						}
					}else{//每个间隔从间隔值开始，非1小时间隔的要素编码带间隔后缀
						// Example: key2 "precip" with Intervals [1, 3] and Hours [24, 72] gives
						// "precip" at 001 to 024 and "precip3" at 003, 006 and so on up to 072.
						for(int i = 0;i<Elements.get(key2).Intervals.size();i++){
							PublicFun.writeHeartLog();
							for(int time = Elements.get(key2).Intervals.get(i);time<= Elements.get(key2).Hours.get(i);time = time + Elements.get(key2).Intervals.get(i)){
								String EleCode = "";
								if(Elements.get(key2).Intervals.get(i) != 1){
									EleCode = key2 + Elements.get(key2).Intervals.get(i);
								}else{
									EleCode = key2;
								}
								key = keymode.replace("{aaa}", nf.format(time));
								key = key.replace("{ele}", EleCode);
								keyList.add(key);
							}
						}
					}
				}
			}
		}
		// Version 2 flattens every group of the time-matched element list. For each entry whose
		// element key matches, it walks the parallel lists Starts, Hours, Intervals and
		// ElementCode at the same index i, so the lead time starts at Starts.get(i) rather than at
		// a fixed value.
		if(bgNum == 2){
			List<ElementInfo_v2> ElementInfo = new ArrayList<ElementInfo_v2>();
			Map<String,List<ElementInfo_v2>> ElementGroup = getEleListByPreTime(PredictionTime, ForecastID);
			if(ElementGroup == null){
				ElementGroup = new HashMap<String, List<ElementInfo_v2>>();
			}
			for(List<ElementInfo_v2> eleList : ElementGroup.values()){
				ElementInfo.addAll(eleList);
			}
			for(ElementInfo_v2 eleInfo:ElementInfo){
				if(eleInfo.getElementKey().equals(ele)){
					for(int i = 0;i < eleInfo.Intervals.size();i++){
						for(int time = (eleInfo.Starts.get(i));time <= eleInfo.Hours.get(i); time = time + eleInfo.Intervals.get(i)){
							key = keymode.replace("{aaa}", nf.format(time));
							key = key.replace("{ele}", eleInfo.ElementCode.get(i));
							keyList.add(key);
						}
					}
				}
			}
		}
		// Returns null rather than an empty list when nothing matched, so callers must check for
		// null.
		if(keyList.size()>0)
			return keyList;
		else{
			SystemLog.error("没有符合条件的key");
			return null;
		}
	}

	/**
	 * 获取所有的要素列表
	 * @param ForecastID
	 * @return
	 */
	public Map<String,ElementInfo> getAllEleMap(String ForecastID){
		// Needs bgList, so bgNum must be 1. Returns null when no row has this ForecastID. If
		// several rows match, the last one wins because the map is rebuilt. Disasters are added
		// after Elements, so a code present in both keeps the disaster entry.
		Map<String,ElementInfo> AllEle = null;
		for(Mode mode : bgList.getRows()){
			if(mode.getForecastID().equals(ForecastID)){
				AllEle = new HashMap<String, ElementInfo>();
				if(mode.getElements() != null){
					AllEle.putAll(mode.getElements());
				}
				if(mode.getDisasters() != null){
					AllEle.putAll(mode.getDisasters());
				}
			}
		}
		return AllEle;
	}
	
	
	/**
	 * 获取预报品编号对应的key的模板
	 * @param ForecastID 预报品编号
	 * @return key模板，未找到时返回null
	 */
	public String getKeyMode(String ForecastID){
		// Returns the template of the first row or mode whose ForecastID matches, or null if none
		// does.
		if(bgNum == 1){
			for(Mode mode : bgList.getRows()){
				if(mode.getForecastID().equals(ForecastID)){
					return mode.getKeyMode();
				}
			}
		}
		if(bgNum == 2){
			for(Mode_v2 mode : bgList_v2.getModes()){
				if(mode.getForecastID().equals(ForecastID)){
					return mode.getKeyMode();
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取预报品中某要素编码的最大时效
	 * @param ElementCode 要素编码
	 * @param ForecastID 预报品编号
	 * @param PredictionTime 预报时间
	 */
	public Integer MaxSessionByElementCode(String ElementCode,String ForecastID,TDateTime PredictionTime){
		// Example: for "precip" with Intervals [1, 3] and Hours [24, 72] the map is {precip: 24,
		// precip3: 72}, so "precip3" gives 72. A code absent from the map gives null.
		String ele = BgHelper.getEle(ElementCode);
		Map<String,Integer> resultMap = getElementCodeAndSession(ele, ForecastID,PredictionTime );
		return resultMap.get(ElementCode);
	}
	
	/**
	 * 获取要素具体key与时效的Map
	 * @param ele 要素大类编码
	 * @param ForecastID 预报品编号
	 * @param PredictionTime 预报时间
	 * @return
	 */
	public Map<String,Integer> getElementCodeAndSession(String ele,String ForecastID,TDateTime PredictionTime){
		Map<String,Integer> result = new HashMap<String, Integer>();
		Map<String,ElementInfo> EleList;
		if(bgNum == 1){
			EleList = getAllEleMap(ForecastID);
			if(EleList == null){
				EleList = new HashMap<String, ElementInfo>();
			}
			for(String str : EleList.keySet()){
				if(str.equals(ele)){
					for(int i = 0;i<EleList.get(str).Intervals.size();i++){
						if(EleList.get(str).Intervals.get(i) == 1){
							result.put(ele,EleList.get(str).Hours.get(i));
						}else{
							// For tmax24 and tmin24 the interval is not appended, so every
							// interval writes under the same key and the last interval's hours
							// remain.
							if(!ele.equals("tmax24") && !ele.equals("tmin24"))
								result.put(ele+EleList.get(str).Intervals.get(i),EleList.get(str).Hours.get(i));
							else
								result.put(ele, EleList.get(str).Hours.get(i));
						}
					}
				}
			}
		}
		if(bgNum == 2){
			List<ElementInfo_v2> ElementInfo = new ArrayList<ElementInfo_v2>();
			Map<String,List<ElementInfo_v2>> ElementGroup = getEleListByPreTime(PredictionTime, ForecastID);
			if(ElementGroup == null){
				ElementGroup = new HashMap<String, List<ElementInfo_v2>>();
			}
			for(List<ElementInfo_v2> eleList : ElementGroup.values()){
				ElementInfo.addAll(eleList);
			}
			for(ElementInfo_v2 eleInfo:ElementInfo){
				if(eleInfo.getElementKey().equals(ele)){
					for(int i = 0;i<eleInfo.getIntervals().size();i++){
						if(eleInfo.getIntervals().get(i) == 1){
							result.put(eleInfo.getElementKey(),eleInfo.Hours.get(i));
						}else{
							if(!ele.equals("tmax24") && !ele.equals("tmin24"))
								result.put(eleInfo.getElementKey()+eleInfo.getIntervals().get(i),eleInfo.Hours.get(i));
							else
								result.put(eleInfo.getElementKey(), eleInfo.Hours.get(i));
						}
					}
				}
			}
			
		}
		return result;
	}
	
	
	/**
	 * 获取版本2中要素具体内容
	 * @param PredictionTime 预报时间
	 * @param ForecastID 预报品编号
	 * @return 返回Map中为分组，List为组内要素
	 */
	public Map<String,List<ElementInfo_v2>> getEleListByPreTime(TDateTime PredictionTime,String ForecastID){
		if (bgNum == 2){
			String ElementsName = null;
			for(Mode_v2 mode : bgList_v2.getModes()){
				if(mode.getForecastID().equals(ForecastID)){
					for(int i = 0;i<mode.getProductDateTime().size();i++){
						// Takes the element-list name at the index whose ProductDateTime equals
						// the prediction time formatted as yyyyMMddHH. A later match, in this mode
						// or another, overwrites an earlier one.
						if(mode.getProductDateTime().get(i).equals(PredictionTime.toString("yyyyMMddHH"))){
							ElementsName = mode.getElementsName().get(i);
						}
					}
				}
			}
			try{
				if(ElementsName == null){
					return null;
				}
				//获取背景列表类
				Class<? extends BackgroundList_v2> clazz = bgList_v2.getClass();
				//获取具体返回要素的名称
				Method method = clazz.getDeclaredMethod("get" + ElementsName);
				//获取具体返回的要素列表
				Object EleList = method.invoke(bgList_v2);
				// The getter named "get" + ElementsName is called by reflection. getDeclaredMethod
				// sees only methods declared on the runtime class itself, so a missing getter is
				// logged and gives null. The result is then serialized and reparsed to turn it
				// into a map from group name to element list.
				String jsonStr = JSON.toJSONString(EleList);
				Map<String,List<ElementInfo_v2>> map = JSON.parseObject(jsonStr, new TypeReference<Map<String,List<ElementInfo_v2>>>(){});
				return map;
				
			}catch (Exception e) {
				SystemLog.error("获取要素列表失败,"+e.toString());
				return null;
			}
		}else 
			return null;
	}
	
}
