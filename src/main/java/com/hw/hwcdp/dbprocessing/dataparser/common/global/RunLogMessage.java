/*
 * Gathers the log text used while parsing products into public static strings, grouped by stage:
 * loading type lists, loading to-parse lists, loading raw data, saving products, parsing files and
 * converting pictures. Templates that hold {0} or {1} expect callers to fill in the values,
 * because the class itself never substitutes them. The fields are not final, so reassigning one
 * changes the text for every later reader.
 */
package com.hw.hwcdp.dbprocessing.dataparser.common.global;

/**
 * 
 * 文件名称: RunLogMessage     
 * 说 明: 运行日志信息定义
 *
 **/
public class RunLogMessage {
	//加载类型列表
    public static String loadProductDataType = "加载类型列表------------------------";
    public static String loadProductDataTypeCount = "共加载到{0}个类型列表";
    public static String loadProductDataTypeFail = "加载类型列表失败";
    
    //加载待解析列表
    public static String loadParseList = "加载第{0}个类型的待解析列表：{1}";
    public static String loadParseListCount = "共{0}个数据需要解析";
    public static String loadParseListFail = "加载待解析列表失败";
    
    //加载原始数据
    public static String loadOriginalData = "加载原始数据";
    public static String loadOriginalDataNum = "加载“{0}”第{1}条原始数据";
    public static String loadOriginalDataFail = "加载原始数据失败";

    //产品入库数据
    public static String productSaveToDBSuccess = "产品入库成功";
    public static String productSaveToDBFail = "产品入库失败";
    public static String productNoChange = "无新增记录";
    public static String productNoDir = "解析后产品存储目录未配置";
    public static String productModeError = "入库方式未指定";
    
    //解析操作
    public static String parseBegin = "开始解析产品";
    public static String parseFile = "解析文件：{0}";
    public static String parseFileNotExists = "待解析文件不存在：{0}";
    public static String parseFileSkip = "跳过文件：{0}";
    
    //图片操作
    public static String picChangeNotSupported = "图片转换方法不支持";
    public static String picChangeFail = "图片转换失败";
}
