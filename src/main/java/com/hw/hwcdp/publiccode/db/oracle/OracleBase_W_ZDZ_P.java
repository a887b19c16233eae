/*
 * Supplies OracleBase with one DBClient for w_zdz_p. The client is created once when the class
 * loads and shared by all instances, so closing any instance closes it for every instance.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import com.hw.commons.db.DBClient;
import com.hw.hwcdp.publiccode.config.DBConfig;

public class OracleBase_W_ZDZ_P extends OracleBase {
  /**
   * 数据库链接客户端
   */
  private static DBClient mDBClient;

  static {
    // The mode is fixed at class load. MySQL uses the common account with schema w_zdz_p, and
    // Oracle uses the W_ZDZ_P account on the shared server, port and service name.
    if (DBConfig.readDataMethod == DBConfig.ReadDataMethod.MySql) {
      mDBClient = new DBClient(
          "mysql:" + DBConfig.mysqlUserName + "/" + DBConfig.mysqlPassword + "@"
              + DBConfig.mysqlServer + ":" + DBConfig.mysqlPort + ":" + "w_zdz_p");
    } else {
      mDBClient = new DBClient(
          "oracle:" + DBConfig.W_ZDZ_P_OracleUserName + "/" + DBConfig.W_ZDZ_P_OraclePassword + "@"
              + DBConfig.oracleServer + ":" + DBConfig.oraclePort + ":"
              + DBConfig.oracleServiceName);
    }

  }

  /**
   * 默认构造函数
   */
  public OracleBase_W_ZDZ_P() {
    super(mDBClient);

  }
}
