/*
 * Wraps one raw message string, parses it on demand into a fastjson object and reads named
 * properties from that object. parserJson must run and succeed before the getters return real
 * values; until then getString and both header getters return an empty string.
 */
package com.hw.hwcdp.gfemessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hw.commons.lang.utils.StrUtils;
import com.hw.hwcdp.publiccode.log.SystemLog;

/**
 * 
 * 消息基类
 */
public class MessageBase {
	
    private String msgStr;
    private JSONObject jsonObject;

    //构造
    public MessageBase(String msgStr) {
        super();
        this.msgStr = msgStr;
    }
    
    //解析JSON
    public boolean parserJson()
    {
    	// Cleared first so that a blank or unparsable string leaves no object behind.
    	jsonObject = null;
    	if(StrUtils.IsNullOrWhiteSpace(msgStr))
    	{
    		return false;
    	}
    	try
    	{
    		jsonObject = JSON.parseObject(msgStr);
    		return true;
    	}
    	catch(Exception ex)
    	{
    		SystemLog.error(ex);
    		return false;
    	}
    }
    
    //获取一个对象的某个属性
    public String getString(String name)
    {
    	if(jsonObject == null)
    	{
    		return "";
    	}
    	else
    	{
    		return jsonObject.getString(name);
    	}
    }
    
    //消息编码
    public String MessageCode()
    {
    	return getString("MessageCode");
    }
    
    
    //发送者
    public String MessageSender()
    {
    	return getString("MessageSender");
    }

}
