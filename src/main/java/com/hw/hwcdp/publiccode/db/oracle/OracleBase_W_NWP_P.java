/*
 * Supplies OracleBase with a single DBClient for w_nwp_p. The client is created during class
 * initialization, and every instance reuses it, so closing one instance closes it for all.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import com.hw.commons.db.DBClient;
import com.hw.hwcdp.publiccode.config.DBConfig;

public class OracleBase_W_NWP_P extends OracleBase {
  /**
   * 数据库链接客户端
   */
  private static DBClient mDBClient;

  static {
    // Chosen once from DBConfig. MySQL uses the common account and schema w_nwp_p, and Oracle uses
    // the W_NWP_P account with the shared server, port and service name.
    if (DBConfig.readDataMethod == DBConfig.ReadDataMethod.MySql) {
      mDBClient = new DBClient(
          "mysql:" + DBConfig.mysqlUserName + "/" + DBConfig.mysqlPassword + "@"
              + DBConfig.mysqlServer + ":" + DBConfig.mysqlPort + ":" + "w_nwp_p");
    } else {
      mDBClient = new DBClient(
          "oracle:" + DBConfig.W_NWP_P_OracleUserName + "/" + DBConfig.W_NWP_P_OraclePassword + "@"
              + DBConfig.oracleServer + ":" + DBConfig.oraclePort + ":"
              + DBConfig.oracleServiceName);
    }
  }

  /**
   * 默认构造函数
   */
  public OracleBase_W_NWP_P() {
    super(mDBClient);
  }
}
