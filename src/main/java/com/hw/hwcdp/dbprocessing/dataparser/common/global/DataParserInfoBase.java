/*
 * Holds the descriptive settings of one parser program (type, code, name, purpose, version,
 * heartbeat interval and startup time) as public fields that the constructor fills once.
 * showDataParserInfo writes them to SystemLog as three info lines. The fields are public and
 * mutable, so any later change shows up in the next call to showDataParserInfo.
 */
package com.hw.hwcdp.dbprocessing.dataparser.common.global;

import com.hw.hwcdp.publiccode.log.SystemLog;

/**
 * 
 * 文件名称: DataParserInfoBase     
 * 说       明: 解析程序基础信息类
 * 
 **/
public class DataParserInfoBase {
	
    public String dataParserType;              // 解析程序类型
    public String dataParserCode;              // 解析程序代码
    public String dataParserName;              // 解析程序名称
    public String dataParserUse;               // 解析程序用途说明
    public String dataParserVersion;           // 解析程序版本号
    public int dataParserHBInterval;           // 解析程序心跳时间间隔
    public String dataParserStartup;           // 解析程序启动时间

    /**
     * Assigns each argument to its field unchanged and without checks, so a null string is kept
     * and prints as "null" when logged.
     */
    public DataParserInfoBase(String ADataParserType, String ADataParserCode, String ADataParserName,
            String ADataParserUse, String ADataParserVersion, int ADataParserHBInterval,
            String ADataParserStartup) {
        super();

        this.dataParserType = ADataParserType;
        this.dataParserCode = ADataParserCode;
        this.dataParserName = ADataParserName;
        this.dataParserUse = ADataParserUse;
        this.dataParserVersion = ADataParserVersion;
        this.dataParserHBInterval = ADataParserHBInterval;
        this.dataParserStartup = ADataParserStartup;
    }

    /** 展示特定的 DataParserInfo */
    public void showDataParserInfo() {
        SystemLog.info("解析程序类型：" + dataParserType + "  代码：" + dataParserCode + "  名称：" + dataParserName);
        SystemLog.info("解析程序用途：" + dataParserUse + "  版本号：" + dataParserVersion);
        SystemLog.info("心跳时间间隔：" + dataParserHBInterval + "  启动时间：" + dataParserStartup);
    }

}
