/*
 * Supplies OracleBase with one DBClient for w_sat_p. The client is built once at class
 * initialization and reused by all instances, so closing any instance ends it for all of them.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import com.hw.commons.db.DBClient;
import com.hw.hwcdp.publiccode.config.DBConfig;

public class OracleBase_W_SAT_P extends OracleBase {
  /**
   * 数据库链接客户端
   */
  private static DBClient mDBClient;

  static {
    // The mode is read once. MySQL connects to schema w_sat_p with the common account, and Oracle
    // uses the W_SAT_P account on the shared server, port and service name.
    if (DBConfig.readDataMethod == DBConfig.ReadDataMethod.MySql) {
      mDBClient = new DBClient(
          "mysql:" + DBConfig.mysqlUserName + "/" + DBConfig.mysqlPassword + "@"
              + DBConfig.mysqlServer + ":" + DBConfig.mysqlPort + ":" + "w_sat_p");
    } else {
      mDBClient = new DBClient(
          "oracle:" + DBConfig.W_SAT_P_OracleUserName + "/" + DBConfig.W_SAT_P_OraclePassword + "@"
              + DBConfig.oracleServer + ":" + DBConfig.oraclePort + ":"
              + DBConfig.oracleServiceName);
    }
  }

  /**
   * 默认构造函数
   */
  public OracleBase_W_SAT_P() {
    super(mDBClient);
  }
}
