/*
 * Reads the source record a queue entry refers to, selecting all columns from the given table by
 * Oracle rowid or, when rowid is empty, by numeric ID.
 */
package com.hw.hwcdp.dbprocessing.dataparser.common.dao;

import com.hw.commons.db.datatable.DataTable;
import com.hw.hwcdp.publiccode.db.oracle.OracleBase_W_O;

public class OriginalData extends OracleBase_W_O {

	public DataTable loadList(String tableName, int id, String rowid) {

		String sql = "";
		if (rowid.equals("")) {
			sql = new StringBuilder().append("select * from ").append(tableName)
					.append(" where ID=").append(id).toString();
		} else {
			sql = new StringBuilder().append("select * from ").append(tableName)
					.append(" where rowid='").append(rowid).append("'")
					.toString();
		}
		return loadDataTable(sql, null);
	}
}
