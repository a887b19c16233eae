/*
 * Supplies OracleBase with one DBClient for w_rad_p. The client is created once at class load and
 * shared across instances, so closing any instance closes it for every instance.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import com.hw.commons.db.DBClient;
import com.hw.hwcdp.publiccode.config.DBConfig;

public class OracleBase_W_RAD_P extends OracleBase {
  /**
   * 数据库链接客户端
   */
  private static DBClient mDBClient;

  static {
    // The mode is fixed at class load. MySQL uses the common account with schema w_rad_p, and
    // Oracle uses the W_RAD_P account on the shared server, port and service name.
    if (DBConfig.readDataMethod == DBConfig.ReadDataMethod.MySql) {
      mDBClient = new DBClient(
          "mysql:" + DBConfig.mysqlUserName + "/" + DBConfig.mysqlPassword + "@"
              + DBConfig.mysqlServer + ":" + DBConfig.mysqlPort + ":" + "w_rad_p");
    } else {
      mDBClient = new DBClient(
          "oracle:" + DBConfig.W_RAD_P_OracleUserName + "/" + DBConfig.W_RAD_P_OraclePassword + "@"
              + DBConfig.oracleServer + ":" + DBConfig.oraclePort + ":"
              + DBConfig.oracleServiceName);
    }
  }

  /**
   * 默认构造函数
   */
  public OracleBase_W_RAD_P() {
    super(mDBClient);
  }
}
