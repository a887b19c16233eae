/*
 * Gives OracleBase one DBClient for W_DBMANAGE. The client is built once at class load and shared
 * by all instances, so close on one instance ends it for every instance.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import com.hw.commons.db.DBClient;
import com.hw.hwcdp.publiccode.config.DBConfig;

/**
 * 对应W_DBMANAGE数据库
 */
public class OracleBase_W_DBManage extends OracleBase {
  /**
   * 数据库链接客户端
   */
  private static DBClient mDBClient;

  static {
    // The mode is fixed when the class loads. MySQL connects with the common account to schema
    // w_dbmanage, and Oracle uses the W_DBManage account on the common server and service name.
    if (DBConfig.readDataMethod == DBConfig.ReadDataMethod.MySql) {
      mDBClient = new DBClient(
          "mysql:" + DBConfig.mysqlUserName + "/" + DBConfig.mysqlPassword + "@"
              + DBConfig.mysqlServer + ":" + DBConfig.mysqlPort + ":" + "w_dbmanage");
    } else {
      mDBClient = new DBClient(
          "oracle:" + DBConfig.W_DBManage_OracleUserName + "/" + DBConfig.W_DBManage_OraclePassword
              + "@" + DBConfig.oracleServer + ":" + DBConfig.oraclePort + ":"
              + DBConfig.oracleServiceName);
    }
  }

  /**
   * 默认构造函数
   */
  public OracleBase_W_DBManage() {
    super(mDBClient);
  }

}
