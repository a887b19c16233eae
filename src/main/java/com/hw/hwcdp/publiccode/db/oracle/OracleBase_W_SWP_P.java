/*
 * Supplies OracleBase with one DBClient for w_swp_p. The client is created once when the class
 * loads and shared by every instance, so closing any instance closes it for all.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import com.hw.commons.db.DBClient;
import com.hw.hwcdp.publiccode.config.DBConfig;

public class OracleBase_W_SWP_P extends OracleBase {
  /**
   * 数据库链接客户端
   */
  private static DBClient mDBClient;

  static {
    // The mode is fixed here. MySQL uses the common account and schema w_swp_p, and Oracle uses
    // the W_SWP_P account with the common server, port and service name.
    if (DBConfig.readDataMethod == DBConfig.ReadDataMethod.MySql) {
      mDBClient = new DBClient(
          "mysql:" + DBConfig.mysqlUserName + "/" + DBConfig.mysqlPassword + "@"
              + DBConfig.mysqlServer + ":" + DBConfig.mysqlPort + ":" + "w_swp_p");
    } else {
      mDBClient = new DBClient(
          "oracle:" + DBConfig.W_SWP_P_OracleUserName + "/" + DBConfig.W_SWP_P_OraclePassword + "@"
              + DBConfig.oracleServer + ":" + DBConfig.oraclePort + ":"
              + DBConfig.oracleServiceName);
    }
  }

  /**
   * 默认构造函数
   */
  public OracleBase_W_SWP_P() {
    super(mDBClient);
  }
}
