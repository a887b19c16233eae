/*
 * Loads ocean grid settings from Ocean.ini when the file exists: a dataLevels string, a level
 * count, and one grid entry per level read from the keys gridInfo0 to gridInfo(levelNum-1).
 * Without the file, gridInfos is null, dataLevels is empty and levelNum is 0.
 */
package com.hw.hwcdp.publiccode.config;

import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.utils.IniFile;
import com.hw.hwcdp.publiccode.global.SystemPath;
import com.hw.hwcdp.publiccode.log.SystemLog;

public class OceanConfig {
    //配置文件完整路径定义
    private static String configFile = SystemPath.CommonDir.configHomeDir + "Ocean.ini";

    //配置参数定义
    public static String[] gridInfos;          //网格信息gridInfo0,gridInfo1……
    public static String dataLevels;              //数据层级
    public static int levelNum;                   //层级数量

    //static block
    static {
        try {
            if (DirAndFile.existsFile(configFile)) {
                //读取配置文件
                IniFile iniFile = new IniFile(configFile);

                //读取参数
                dataLevels = iniFile.getValue("Ocean", "dataLevels");
                // A missing or non-numeric levelNum throws NumberFormatException, which is logged
                // and leaves gridInfos null. With levelNum 3, the loop reads gridInfo0, gridInfo1
                // and gridInfo2.
                levelNum = Integer.parseInt(iniFile.getValue("Ocean", "levelNum"));
                gridInfos = new String[levelNum];
                for (int i = 0; i < levelNum; i++) {
                    gridInfos[i] = iniFile.getValue("Ocean", "gridInfo"+i);
                }
            } else {
                gridInfos = null;
                dataLevels = "";
                levelNum = 0;
            }

        } catch (Exception e) {
            SystemLog.error(e.getMessage());
        }
    }
}
