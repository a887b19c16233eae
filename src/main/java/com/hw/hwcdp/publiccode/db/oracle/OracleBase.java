/*
 * Wraps one DBClient and turns its results and exceptions into plain return values. Queries yield
 * a DataTable or null, and statements and batches yield true or false. Errors are logged through
 * SystemLog instead of being thrown. Subclasses choose the client they pass in, and close releases
 * it.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import com.hw.commons.db.DBClient;
import com.hw.commons.db.DBParameter;
import com.hw.commons.db.datatable.DataTable;
import com.hw.hwcdp.publiccode.config.DBConfig;
import com.hw.hwcdp.publiccode.db.DBEntity;
import com.hw.hwcdp.publiccode.log.SystemLog;

import java.util.ArrayList;
import java.util.List;

public class OracleBase extends DBEntity {
  /**
   * 数据库链接客户端
   */
  private DBClient mDBClient;

  /**
   * Reads the global DBConfig mode at call time. A subclass client built earlier keeps whatever
   * mode was set when its class loaded.
   */
  public boolean isMySql() {
    if (DBConfig.readDataMethod == DBConfig.ReadDataMethod.MySql) {
      return true;
    }
    return false;
  }

  /**
   * 带数据库链接客户端的构造函数
   *
   * @param dbClient 数据库链接客户端
   */
  public OracleBase(DBClient dbClient) {
    this.mDBClient = dbClient;

  }

  @Override
  public DataTable loadDataTable(String sqlString, ArrayList<DBParameter> list) {
    // Any exception becomes a logged message and a null result, so callers must check for null
    // before reading rows.
    try {
      return this.mDBClient.getDataTable(sqlString, list);
    } catch (Exception e) {
      SystemLog.error(e.getMessage());
      return null;
    }
  }

  @Override
  public boolean exec(String sqlString, ArrayList<DBParameter> list) {
    try {
      // Any non-negative count, including zero affected rows, counts as success.
      if (this.mDBClient.executeNonQuery(sqlString, list) >= 0) {
        return true;
      } else {
        return false;
      }
    } catch (Exception e) {
      SystemLog.error(e.getMessage());
      return false;
    }
  }

  public boolean execbatch(String sqlString, List<List<Object>> batchParams) {
    try {
      // Uses the same rule for the batch: a non-negative result means true, and an exception is
      // logged and gives false.
      if (this.mDBClient.executeNonQueryBatch(sqlString, batchParams) >= 0) {
        return true;
      } else {
        return false;
      }
    } catch (Exception e) {
      SystemLog.error(e.getMessage());
      return false;
    }
  }

  /**
   * Closes the client this instance was given; subclasses share one static client, so closing one
   * instance affects all of them.
   */
  public void close() {
    this.mDBClient.close();
  }

}
