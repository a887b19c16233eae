/*
 * Supplies OracleBase with one DBClient for w_typ_p. The client is built during class
 * initialization and reused by all instances, so closing any instance closes it for all.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import com.hw.commons.db.DBClient;
import com.hw.hwcdp.publiccode.config.DBConfig;

public class OracleBase_W_TYP_P extends OracleBase {
  /**
   * 数据库链接客户端
   */
  private static DBClient mDBClient;

  static {
    // The mode is read once. MySQL connects with the common account to schema w_typ_p, and Oracle
    // uses the W_TYP_P account on the shared server, port and service name.
    if (DBConfig.readDataMethod == DBConfig.ReadDataMethod.MySql) {
      mDBClient = new DBClient(
          "mysql:" + DBConfig.mysqlUserName + "/" + DBConfig.mysqlPassword + "@"
              + DBConfig.mysqlServer + ":" + DBConfig.mysqlPort + ":" + "w_typ_p");
    } else {
      mDBClient = new DBClient(
          "oracle:" + DBConfig.W_TYP_P_OracleUserName + "/" + DBConfig.W_TYP_P_OraclePassword + "@"
              + DBConfig.oracleServer + ":" + DBConfig.oraclePort + ":"
              + DBConfig.oracleServiceName);
    }

  }

  /**
   * 默认构造函数
   */
  public OracleBase_W_TYP_P() {
    super(mDBClient);

  }
}
