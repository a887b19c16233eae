/*
 * Queries and updates the dp_parselist queue of rows waiting to be parsed. The no-argument
 * loadParseList counts queued rows per source table, and loadParseList(String) returns the rows
 * for one or more tables, oldest first. delete() removes a processed row outright, or, when
 * several data types read the same source table, records which destination has been filled and
 * removes the row once enough have.
 */
package com.hw.hwcdp.dbprocessing.dataparser.common.dao;

import com.hw.commons.db.datatable.DataTable;
import com.hw.hwcdp.publiccode.db.oracle.OracleBase_W_DBManage;

public class ParseList extends OracleBase_W_DBManage {

	/**
	 * Groups the queue by source table and returns each name with its row count in
	 * sourcetablecount.
	 */
	public DataTable loadParseList() {
		String sql = "select sourcetablename, count(sourcetablename) sourcetablecount from dp_parselist group by sourcetablename";
		return loadDataTable(sql, null);
	}

	/**
	 * 根据表名加载数据列表
	 * @param sourceTableName
	 * @return
	 */
	public DataTable loadParseList(String sourceTableName) {
		// Commas become quote-comma-quote, so "A,b" yields in ('A','B'). The match ignores case
		// and rows come out in addtime order.
		String sql = new StringBuilder().append("select * from dp_parselist where upper(sourcetablename) in ('").append(
				sourceTableName.toUpperCase().replace(",", "','")).append("') order by addtime").toString();
		return loadDataTable(sql, null);
	}

	/**
	 * 调整待处理数据的处理计数并删除
	 * @param dataTypeConfigTableName
	 * @param dataParserCode
	 * @param sourceTableName
	 * @param sourceID
	 * @param sourceRowID
	 * @param destTableName
	 * @return
	 */
	public boolean delete(String dataTypeConfigTableName,
			String dataParserCode, String sourceTableName, int sourceID,
			String sourceRowID, String destTableName) {
		String sql = "";

		// An empty sourceRowID selects the PL/SQL block that tracks how many data types have
		// consumed the row. A non-empty one takes the plain delete below.
		if (sourceRowID.equals("")) {
			if (!dataTypeConfigTableName.equals("")) {
				// c counts this parser's configured data types that read sourceTableName, joining
				// the config table on t2.pid. With c <= 1 the row is deleted at once. Otherwise,
				// if destTableName is not already contained in desttablename, it is prepended
				// there and parsecount is incremented, with null counted as 0. The row is then
				// deleted when parsecount equals c. For example, with c = 3 the third distinct
				// destination brings parsecount to 3 and the row goes.
				sql = new StringBuilder()
						.append("declare c number(10);c2 number(10);")
		
						.append("begin ")
		
						.append("select count(*) into c from dp_productdatatype t1,").append(dataTypeConfigTableName).append(" t2,dp_dataparser t3 ")
						.append("where t1.id = t2.pid and t1.dataparserid = t3.id ")
						.append("and upper(t3.dataparsercode) = upper('").append(dataParserCode).append("') ")
						.append("and upper(sourcetablename) = upper('").append(sourceTableName).append("'); ")
		
						.append("if c <= 1 then ")
		
						.append("delete dp_parselist where upper(sourcetablename) = '").append(sourceTableName.toUpperCase()).append("' and SOURCEID = '")
								.append(sourceID).append("';").append("else ")
		
						.append("select count(*) into c2 from dp_parselist ")
						.append("where upper(desttablename) like '%").append(destTableName.toUpperCase()).append("%' ")
						.append("and upper(sourcetablename) = '").append(sourceTableName.toUpperCase()).append("' and SOURCEID = '").append(sourceID).append("'; ")
		
						.append("if c2 = 0 then ")
		
						.append("update dp_parselist set desttablename = '").append(destTableName).append(",' || desttablename ")
							.append("where upper(sourcetablename) = '").append(sourceTableName.toUpperCase()).append("' and SOURCEID = '").append(sourceID).append("'; ")
		
						.append("update dp_parselist set parsecount = decode(parsecount, null, 0, parsecount) + 1 ")
						.append("where upper(sourcetablename) = '").append(sourceTableName.toUpperCase()).append("' and SOURCEID = '").append(sourceID).append("'; ")
		
						.append("end if;")
		
						.append("delete dp_parselist where upper(sourcetablename) = '").append(sourceTableName.toUpperCase()).append("' and SOURCEID = '").append(sourceID).append("' and parsecount = c;")
		
						.append("end if;")
		
						.append("end;").toString();
			} else {
				// Same steps as the block above, but c is counted from dp_productdatatype and
				// dp_dataparser alone, without a config table.
				sql = new StringBuilder()
						.append("declare c number(10);c2 number(10);")

						.append("begin ")

						.append("select count(*) into c from dp_productdatatype t1, dp_dataparser t3 where t1.dataparserid = t3.id and upper(t3.dataparsercode) = upper('").append(dataParserCode).append("') ")
						.append("and upper(sourcetablename) = upper('").append(sourceTableName).append("'); ")

						.append("if c <= 1 then ")

						.append("delete dp_parselist where upper(sourcetablename) = '").append(sourceTableName.toUpperCase()).append("' and SOURCEID = '").append(sourceID).append("';")
								.append("else ")

						.append("select count(*) into c2 from dp_parselist ")
						.append("where upper(desttablename) like '%").append(destTableName.toUpperCase()).append("%' ")
						.append("and upper(sourcetablename) = '").append(sourceTableName.toUpperCase()).append("' and SOURCEID = '").append(sourceID).append("'; ")

						.append("if c2 = 0 then ")

						.append("update dp_parselist set desttablename = '").append(destTableName).append(",' || desttablename ")
							.append("where upper(sourcetablename) = '").append(sourceTableName.toUpperCase()).append("' and SOURCEID = '").append(sourceID).append("'; ")

						.append("update dp_parselist set parsecount = decode(parsecount, null, 0, parsecount) + 1 ")
						.append("where upper(sourcetablename) = '").append(sourceTableName.toUpperCase()).append("' and SOURCEID = '").append(sourceID).append("'; ")

						.append("end if;")

						.append("delete dp_parselist where upper(sourcetablename) = '").append(sourceTableName.toUpperCase()).append("' and SOURCEID = '").append(sourceID).append("' and parsecount = c;")

						.append("end if;")

						.append("end;").toString();
			}
		} else {
			// Keyed by rowid, the row is removed however many data types read the table.
			sql = new StringBuilder().append("delete dp_parselist where upper(sourcetablename)='").append(
					sourceTableName.toUpperCase()).append("' and SOURCEROWID='").append(sourceRowID).append("'")
					.toString();
		}

		// Returns whatever exec reports for the single statement or PL/SQL block.
		return exec(sql, null);
	}
}
