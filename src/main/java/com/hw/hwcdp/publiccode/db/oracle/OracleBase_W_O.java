/*
 * Supplies OracleBase with one shared DBClient for w_o. The client is built when the class first
 * loads and reused by every instance, so closing any instance closes the client for all.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import com.hw.commons.db.DBClient;
import com.hw.hwcdp.publiccode.config.DBConfig;

public class OracleBase_W_O extends OracleBase {
  /**
   * 数据库链接客户端
   */
  private static DBClient mDBClient;

  static {
    // The mode is decided once. MySQL targets schema w_o with the common account, and Oracle logs
    // in with the W_O account on the common server and service.
    if (DBConfig.readDataMethod == DBConfig.ReadDataMethod.MySql) {
      mDBClient = new DBClient(
          "mysql:" + DBConfig.mysqlUserName + "/" + DBConfig.mysqlPassword + "@"
              + DBConfig.mysqlServer + ":" + DBConfig.mysqlPort + ":" + "w_o");
    } else {
      mDBClient = new DBClient(
          "oracle:" + DBConfig.W_O_OracleUserName + "/" + DBConfig.W_O_OraclePassword + "@"
              + DBConfig.oracleServer + ":" + DBConfig.oraclePort + ":"
              + DBConfig.oracleServiceName);
    }
  }

  /**
   * 默认构造函数
   */
  public OracleBase_W_O() {
    super(mDBClient);
  }
}
