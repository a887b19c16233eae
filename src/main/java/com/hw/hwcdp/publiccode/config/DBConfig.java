/*
 * Reads DB.ini once, in a static initializer, into public static fields: the method used to read
 * element data, the Oracle and MySql connection details, and an Oracle user name and password for
 * each of nine schemas. A blank schema user name falls back to the schema's own name, and each
 * password goes through DES.deCryptStr with the class key. Other classes read the fields directly
 * once the class has loaded. An exception ends the block and is logged by message only, leaving
 * every field not yet assigned at null.
 */
package com.hw.hwcdp.publiccode.config;

import com.hw.commons.lang.utils.DES;
import com.hw.commons.lang.utils.IniFile;
import com.hw.hwcdp.publiccode.global.SystemPath;
import com.hw.hwcdp.publiccode.log.SystemLog;

/**
 * 数据库配置
 * 启动时读取配置文件形成实例，常驻内存，其他类直接访问实例。
 *
 */
public class DBConfig {
    //配置文件完整路径定义
    private static String configFile = SystemPath.CommonDir.configHomeDir + "DB.ini";

    //配置参数定义
    public static DBConfig.ReadDataMethod readDataMethod;        //读取要素的方法

    public static String oracleServer;                    //Oracle服务器IP地址
    public static String oraclePort;                      //Oracle服务器端口
    public static String oracleInstanceName;              //Oracle实例名称
    public static String oracleServiceName;               //Oracle服务名称

    public static String mysqlServer;                     //MySql服务器IP地址
    public static String mysqlPort;                     //MySql服务器端口
    public static String mysqlUserName;
    public static String mysqlPassword;

    /**
     * Each pair below holds one schema's user name and its decrypted password.
     */
    public static String W_DBManage_OracleUserName;       //W_DBManage用户名
    public static String W_DBManage_OraclePassword;       //W_DBManage密码

    public static String W_BaseData_OracleUserName;       //W_BaseData用户名
    public static String W_BaseData_OraclePassword;       //W_BaseData密码

    public static String W_O_OracleUserName;              //W_O用户名
    public static String W_O_OraclePassword;              //W_O密码

    public static String W_SWP_P_OracleUserName;          //W_SWP_P用户名
    public static String W_SWP_P_OraclePassword;          //W_SWP_P密码

    public static String W_ZDZ_P_OracleUserName;          //W_ZDZ_P用户名
    public static String W_ZDZ_P_OraclePassword;          //W_ZDZ_P密码

    public static String W_SAT_P_OracleUserName;          //W_SAT_P用户名
    public static String W_SAT_P_OraclePassword;          //W_SAT_P密码

    public static String W_RAD_P_OracleUserName;          //W_RAD_P用户名
    public static String W_RAD_P_OraclePassword;          //W_RAD_P密码

    public static String W_NWP_P_OracleUserName;          //W_NWP_P用户名
    public static String W_NWP_P_OraclePassword;          //W_NWP_P密码

    public static String W_TYP_P_OracleUserName;          //W_TYP_P用户名
    public static String W_TYP_P_OraclePassword;          //W_TYP_P密码

    /**
     * Declared above the static block, so it is set before the block runs. Static initializers run
     * in text order, and moving this below the block would leave it null when the passwords are
     * decrypted.
     */
    private static String DES_KEY = "DES_KEY_PLACEHOLDER"; //DES加密秘钥

    //static block
    static {
        try {
            //读取配置文件
            IniFile iniFile = new IniFile(configFile);

            //读取参数
            //读取要素的方法
            String readDataMethodStr = String.valueOf(iniFile.getValue("ReadDataMethod", "ReadDataMethod")).toUpperCase();
            // The match ignores case because of toUpperCase. Any other value, including empty or
            // missing, selects DOA.
            if (readDataMethodStr.equals("MYSQL")) {
                // The ini text MYSQL selects MySql and WEBSERVICE selects WebService.
                readDataMethod = ReadDataMethod.MySql;
            } else if (readDataMethodStr.equals("WEBSERVICE")) {
                readDataMethod = ReadDataMethod.WebService;
            } else {
                //其他值设置成默认值
                readDataMethod = ReadDataMethod.DOA;
            }

            //Oracle服务器IP地址
            oracleServer = iniFile.getValue("DOA", "OracleServer");

            //Oracle服务器端口
            oraclePort = iniFile.getValue("DOA", "OraclePort");

            //Oracle实例名称
            oracleInstanceName = iniFile.getValue("DOA", "OracleInstanceName");

            //Oracle服务名称
            oracleServiceName = iniFile.getValue("DOA", "OracleServiceName");
            // A blank service name takes the instance name, so oracleServiceName is set whenever
            // the instance name is; if both are blank it stays null or empty.
            if (oracleServiceName == null || oracleServiceName.equals("")) {
                //oracleServiceName为空时设置为oracleInstanceName
                oracleServiceName = oracleInstanceName;
            }

            //MySql服务器IP地址
            mysqlServer = iniFile.getValue("MySql", "Server");
            //MySql服务器端口
            mysqlPort = iniFile.getValue("MySql", "Port");
            // The MySql user name and password are stored as read, unlike the Oracle passwords
            // below, which pass through DES.deCryptStr.
            mysqlUserName = iniFile.getValue("MySql", "UserName");
            mysqlPassword = iniFile.getValue("MySql", "Password");

            //W_DBManage用户名
            W_DBManage_OracleUserName = iniFile.getValue("W_DBManage", "OracleUserName");
            // A missing or empty user name falls back to the schema's own name; the same rule
            // repeats for every schema below.
            if (W_DBManage_OracleUserName == null || W_DBManage_OracleUserName.equals("")) {
                W_DBManage_OracleUserName = "W_DBManage";
            }

            //W_DBManage密码
            W_DBManage_OraclePassword = DES.deCryptStr(iniFile.getValue("W_DBManage", "OraclePassword"), DES_KEY);

            //W_BaseData用户名
            W_BaseData_OracleUserName = iniFile.getValue("W_BaseData", "OracleUserName");
            if (W_BaseData_OracleUserName == null || W_BaseData_OracleUserName.equals("")) {
                W_BaseData_OracleUserName = "W_BaseData";
            }

            //W_BaseData密码
            W_BaseData_OraclePassword = DES.deCryptStr(iniFile.getValue("W_BaseData", "OraclePassword"), DES_KEY);
            // Only this password has a second source: if decrypting the W_BaseData value gives an
            // empty string, the same key is read from a section spelled W_BASEDATA. equals is
            // called on the decrypted result directly, so a null result would throw here and end
            // the block.
            if (W_BaseData_OraclePassword.equals("")) {
                W_BaseData_OraclePassword = DES.deCryptStr(iniFile.getValue("W_BASEDATA", "OraclePassword"), DES_KEY);
            }

            //W_O用户名
            W_O_OracleUserName = iniFile.getValue("W_O", "OracleUserName");
            if (W_O_OracleUserName == null || W_O_OracleUserName.equals("")) {
                W_O_OracleUserName = "W_O";
            }

            //W_O密码
            W_O_OraclePassword = DES.deCryptStr(iniFile.getValue("W_O", "OraclePassword"), DES_KEY);

            //W_SWP_P用户名
            W_SWP_P_OracleUserName = iniFile.getValue("W_SWP_P", "OracleUserName");
            if (W_SWP_P_OracleUserName == null || W_SWP_P_OracleUserName.equals("")) {
                W_SWP_P_OracleUserName = "W_SWP_P";
            }

            //W_SWP_P密码
            W_SWP_P_OraclePassword = DES.deCryptStr(iniFile.getValue("W_SWP_P", "OraclePassword"), DES_KEY);

            //W_ZDZ_P用户名
            W_ZDZ_P_OracleUserName = iniFile.getValue("W_ZDZ_P", "OracleUserName");
            if (W_ZDZ_P_OracleUserName == null || W_ZDZ_P_OracleUserName.equals("")) {
                W_ZDZ_P_OracleUserName = "W_ZDZ_P";
            }

            //W_ZDZ_P密码
            W_ZDZ_P_OraclePassword = DES.deCryptStr(iniFile.getValue("W_ZDZ_P", "OraclePassword"), DES_KEY);

            //W_SAT_P用户名
            W_SAT_P_OracleUserName = iniFile.getValue("W_SAT_P", "OracleUserName");
            if (W_SAT_P_OracleUserName == null || W_SAT_P_OracleUserName.equals("")) {
                W_SAT_P_OracleUserName = "W_SAT_P";
            }

            //W_SAT_P密码
            W_SAT_P_OraclePassword = DES.deCryptStr(iniFile.getValue("W_SAT_P", "OraclePassword"), DES_KEY);

            //W_RAD_P用户名
            W_RAD_P_OracleUserName = iniFile.getValue("W_RAD_P", "OracleUserName");
            if (W_RAD_P_OracleUserName == null || W_RAD_P_OracleUserName.equals("")) {
                W_RAD_P_OracleUserName = "W_RAD_P";
            }

            //W_RAD_P密码
            W_RAD_P_OraclePassword = DES.deCryptStr(iniFile.getValue("W_RAD_P", "OraclePassword"), DES_KEY);

            //W_NWP_P用户名
            W_NWP_P_OracleUserName = iniFile.getValue("W_NWP_P", "OracleUserName");
            if (W_NWP_P_OracleUserName == null || W_NWP_P_OracleUserName.equals("")) {
                W_NWP_P_OracleUserName = "W_NWP_P";
            }

            //W_NWP_P密码
            W_NWP_P_OraclePassword = DES.deCryptStr(iniFile.getValue("W_NWP_P", "OraclePassword"), DES_KEY);

            //W_TYP_P用户名
            W_TYP_P_OracleUserName = iniFile.getValue("W_TYP_P", "OracleUserName");
            if (W_TYP_P_OracleUserName == null || W_TYP_P_OracleUserName.equals("")) {
                W_TYP_P_OracleUserName = "W_TYP_P";
            }

            //W_TYP_P密码
            W_TYP_P_OraclePassword = DES.deCryptStr(iniFile.getValue("W_TYP_P", "OraclePassword"), DES_KEY);

        } catch (Exception e) {
            // Only the message is logged. Fields assigned before the failing step keep their
            // values and the rest stay null, including readDataMethod if the failure comes before
            // it is set.
            SystemLog.error(e.getMessage());
        }
    }

    /**
     * Names the three ways element data can be read; the static block picks one from the
     * ReadDataMethod key.
     */
    public enum ReadDataMethod {
        DOA,
        MySql,
        WebService
    }
}
