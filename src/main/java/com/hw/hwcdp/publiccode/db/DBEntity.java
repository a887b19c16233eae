/*
 * Abstract contract for database access: subclasses run a parameterized query that returns a
 * DataTable, or run a statement and report success as a boolean.
 */
package com.hw.hwcdp.publiccode.db;

import com.hw.commons.db.DBParameter;
import com.hw.commons.db.datatable.DataTable;

import java.util.ArrayList;

public abstract class DBEntity {

  public abstract DataTable loadDataTable(String sqlString, ArrayList<DBParameter> list);

  public abstract boolean exec(String sqlString, ArrayList<DBParameter> list);
}
