/*
 * Drives one parsing run: load() reads the data-type rows configured for a parser code, then reads
 * each type's queued entries from dp_parselist. For each entry it fetches the original record the
 * entry points to and hands the three rows to the subclass's doParse. An entry is removed, or its
 * count adjusted, through ParseList.delete only when doParse returns true, so failed entries stay
 * queued. The config table name and parser code set in the constructor are used both to select the
 * types and to build that removal statement.
 */
package com.hw.hwcdp.dbprocessing.dataparser.common.controller;

import com.hw.commons.db.datatable.DataRow;
import com.hw.commons.db.datatable.DataTable;
import com.hw.commons.lang.utils.Convert;
import com.hw.hwcdp.dbprocessing.dataparser.common.dao.OriginalData;
import com.hw.hwcdp.dbprocessing.dataparser.common.dao.ParseList;
import com.hw.hwcdp.dbprocessing.dataparser.common.dao.ProductDataType;
import com.hw.hwcdp.dbprocessing.dataparser.common.global.RunLogMessage;
import com.hw.hwcdp.publiccode.log.SystemLog;

public abstract class ChildParserControllerBase {

	/**
	 * May be empty, in which case types are read from dp_productdatatype alone without joining a
	 * config table.
	 */
	private String mDataTypeConfigTableName = "";// 配置表名字
	private String mDataParserCode = "";// ProductDataTypeCode 使用

	public ChildParserControllerBase(String dataTypeConfigTableName,
			String dataParserCode) {
		mDataTypeConfigTableName = dataTypeConfigTableName;
		mDataParserCode = dataParserCode;
	}

	/**
	 * Subclasses write the parsed result and return true only on success. The return value decides
	 * whether the queue entry is removed.
	 */
	protected abstract boolean doParse(DataRow productDataTypeEntity,
			DataRow parseEntity, DataRow originalDataEntity);

	/**
	 * 读取指标配置类型
	 */
	private void loadProductDataType() {
		SystemLog.info(RunLogMessage.loadProductDataType);

		ProductDataType productType = new ProductDataType();
		DataTable productDataTypeEntitys = productType.loadListByDataParserCode(
				mDataTypeConfigTableName, mDataParserCode);

		// A null table means the query failed, while an empty table just runs no loop.
		if (productDataTypeEntitys != null) {

			SystemLog.info(RunLogMessage.loadProductDataTypeCount.replace(
					"{0}", Convert.toString(productDataTypeEntitys.rows.size())));

			for (int i = 0; i < productDataTypeEntitys.rows.size(); i++) {
				SystemLog.info(RunLogMessage.loadParseList.replace("{0}",
						Convert.toString(i + 1)).replace(
						"{1}",
						productDataTypeEntitys.rows.get(i)
								.getStr("DATATYPENAME").toString()));

				// 读取待解析数据
				DataTable parseListEntitys = loadParseListData(productDataTypeEntitys.rows.get(i)
						.getStr("SOURCETABLENAME").toString());
				if (parseListEntitys != null) {
					for (int j = 0; j < parseListEntitys.rows.size(); j++) {
						// {1} becomes a progress count such as 3/10 for the third of ten queued
						// entries, and {0} becomes the type's DATATYPENAME.
						SystemLog.info(RunLogMessage.loadOriginalDataNum
								.replace(
										"{1}",
										new StringBuilder().append(j + 1).append("/").append(parseListEntitys.rows.size())
												.toString()).replace(
										"{0}",
										productDataTypeEntitys.rows.get(i)
												.getStr("DATATYPENAME").toString()));

						// 读取原始数据
						DataTable originalDataEntitys = loadOriginalData(parseListEntitys.rows.get(j));
						// Only the first returned row is parsed. Entries whose original record is
						// not found are skipped and stay in the queue.
						if (originalDataEntitys != null
								&& originalDataEntitys.rows.size() > 0) {
							// 调用解析方法

							parse(productDataTypeEntitys.rows.get(i),
									parseListEntitys.rows.get(j),
									originalDataEntitys.rows.get(0));
						}
					}
				}
			}
		} else
			SystemLog.error(RunLogMessage.loadProductDataTypeFail);
	}

	/**
	 * 加载待分析数据列表
	 * @param sourceTableName
	 * @return
	 */
	private DataTable loadParseListData(String sourceTableName) {
		ParseList parseList = new ParseList();
		DataTable dt = parseList.loadParseList(sourceTableName);
		if (dt != null) {
			SystemLog.info(RunLogMessage.loadParseListCount.replace("{0}",
					Convert.toString(dt.rows.size())));
		} else {
			SystemLog.error(RunLogMessage.loadParseListFail);
		}
		return dt;
	}

	/**
	 * 加载原始数据
	 * @param parseListEntity
	 * @return
	 */
	private DataTable loadOriginalData(DataRow parseListEntity) {
		// The record is looked up by rowid when SOURCEROWID is non-empty, otherwise by the numeric
		// SOURCEID.
		OriginalData originalData = new OriginalData();
		DataTable dt = originalData.loadList(
				parseListEntity.getStr("SOURCETABLENAME").toString(),
				Convert.toInt(parseListEntity.getStr("SOURCEID").toString()),
				parseListEntity.getStr("SOURCEROWID").toString());
		if (dt == null) {
			SystemLog.error(RunLogMessage.loadOriginalDataFail);
		}
		return dt;
	}

	/**
	 * 解析数据
	 * @param productDataTypeEntity
	 * @param parseEntity
	 * @param originalDataEntity
	 */
	private void parse(DataRow productDataTypeEntity, DataRow parseEntity,
			DataRow originalDataEntity) {
		SystemLog.info(RunLogMessage.parseBegin);
		// 保存结果至DB
		if (doParse(productDataTypeEntity, parseEntity, originalDataEntity)) {
			SystemLog.info(RunLogMessage.productSaveToDBSuccess);
			// 删除待解析数据
			ParseList parseList = new ParseList();
			// The config table, parser code and DESTTABLENAME let the statement count how many
			// types share this source table before deciding whether to delete the entry outright.
			parseList.delete(
					mDataTypeConfigTableName,
					mDataParserCode,
					parseEntity.getStr("SOURCETABLENAME").toString(),
					Convert.toInt(parseEntity.getStr("SOURCEID").toString()),
					parseEntity.getStr("SOURCEROWID").toString(),
					productDataTypeEntity.getStr("DESTTABLENAME").toString());
		} else {
			SystemLog.error(RunLogMessage.productSaveToDBFail);
		}
	}

	/**
	 * Runs the whole pass synchronously and returns after every type has been handled.
	 */
	public void load() {
		loadProductDataType();
	}
}
