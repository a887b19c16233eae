/*
 * Reads data-type configuration from dp_productdatatype joined to dp_dataparser, either for all
 * parsers or only for the types of one parser code.
 */
package com.hw.hwcdp.dbprocessing.dataparser.common.dao;

import com.hw.commons.db.datatable.DataTable;
import com.hw.hwcdp.publiccode.db.oracle.OracleBase_W_DBManage;

public class ProductDataType extends OracleBase_W_DBManage {

	public DataTable loadList() {
		// Lists each type's source table together with its parser's type and code.
		String sql = "select sourcetablename,dataparsertype,dataparsercode from dp_productdatatype t1, dp_dataparser t2 where t1.dataparserid = t2.id";
		return loadDataTable(sql, null);
	}

	/**
	 * 根据DataParserCode加载数据列表
	 * @param dataParserCode
	 * @return
	 */
	public DataTable loadListByDataParserCode(String dataTypeConfigTableName,
			String dataParserCode) {

		String sql = "";
		// With a config table name, its columns are joined in on t2.pid = t1.id, so a type yields
		// one row per matching config row. With an empty name only dp_productdatatype columns are
		// returned. The code is upper-cased and compared with upper(dataparsercode), so the match
		// ignores case.
		if (!dataTypeConfigTableName.equals("")) {
			sql = new StringBuilder().append("select t1.*, t2.* from dp_productdatatype t1, ").append(dataTypeConfigTableName).append(" t2, dp_dataparser t3 ")
					.append("where t1.id = t2.pid ").append("and t1.dataparserid = t3.id ").append("and upper(t3.dataparsercode)='")
					.append(dataParserCode.toUpperCase()).append("'").toString();
		} else {
			sql = new StringBuilder().append("select t1.* from dp_productdatatype t1, dp_dataparser t2 where t1.dataparserid = t2.id and upper(t2.dataparsercode)='").append(dataParserCode.toUpperCase()).append("'").toString();
		}

		return loadDataTable(sql, null);
	}
}
