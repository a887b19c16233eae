/*
 * Loads the ActiveMQ server address and topic from ActiveMQ.ini once, in a static initializer that
 * runs when the class is first used. If reading fails, only the error message is logged, and any
 * field not yet read stays null.
 */
package com.hw.hwcdp.publiccode.config;

import com.hw.commons.lang.utils.IniFile;
import com.hw.hwcdp.publiccode.global.SystemPath;
import com.hw.hwcdp.publiccode.log.SystemLog;

/**
 * ActiveMQ配置文件类
 *
 */
public class ActiveMQConfig {
    //配置文件完整路径定义
    private static String configFile = SystemPath.CommonDir.configHomeDir + "ActiveMQ.ini";

    //配置参数定义
    public static String mqServer;              //服务器IP地址
    public static String mqTopic;               //订阅话题


    //static block
    static {
        try {
            //读取配置文件
            IniFile iniFile = new IniFile(configFile);

            //读取参数
            mqServer = iniFile.getValue("ActiveMQ", "Server");
            mqTopic = iniFile.getValue("ActiveMQ", "MQTopic");
        } catch (Exception e) {
            SystemLog.error(e.getMessage());
        }
    }

}
