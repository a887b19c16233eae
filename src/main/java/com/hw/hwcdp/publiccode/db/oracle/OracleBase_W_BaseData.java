/*
 * Gives OracleBase one DBClient for W_BASEDATA. The client is created once when the class loads
 * and shared by every instance, so closing any instance closes it for all of them.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import com.hw.commons.db.DBClient;
import com.hw.hwcdp.publiccode.config.DBConfig;

/**
 * 对应W_BASEDATA数据库
 */
public class OracleBase_W_BaseData extends OracleBase {
  /**
   * 数据库链接客户端
   */
  private static DBClient mDBClient;

  static {
    // The mode is read only once, here. MySQL uses the common account with schema w_basedata, for
    // example "mysql:user/pass@host:port:w_basedata"; Oracle uses this database's own account.
    if (DBConfig.readDataMethod == DBConfig.ReadDataMethod.MySql) {
      mDBClient = new DBClient(
          "mysql:" + DBConfig.mysqlUserName + "/" + DBConfig.mysqlPassword + "@"
              + DBConfig.mysqlServer + ":" + DBConfig.mysqlPort + ":" + "w_basedata");
    } else {
      mDBClient = new DBClient(
          "oracle:" + DBConfig.W_BaseData_OracleUserName + "/" + DBConfig.W_BaseData_OraclePassword
              + "@" + DBConfig.oracleServer + ":" + DBConfig.oraclePort + ":"
              + DBConfig.oracleServiceName);
    }
  }

  /**
   * 默认构造函数
   */
  public OracleBase_W_BaseData() {
    super(mDBClient);

  }
}
