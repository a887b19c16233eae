-- The dp_ tables of the data parser framework (database w_dbmanage): parsers, the product data
-- types they handle, and the list of original rows waiting to be parsed. Re-runnable; works in
-- default and sql_mode=ORACLE sessions.

-- 解析程序
CREATE TABLE IF NOT EXISTS dp_dataparser (
    ID INT PRIMARY KEY,
    DATAPARSERCODE VARCHAR(100),
    DATAPARSERTYPE VARCHAR(100)
);

-- 产品数据类型: the source table in w_o a parser reads and the table it writes
CREATE TABLE IF NOT EXISTS dp_productdatatype (
    ID INT PRIMARY KEY,
    DATAPARSERID INT,
    DATATYPENAME VARCHAR(200),
    SOURCETABLENAME VARCHAR(100),
    DESTTABLENAME VARCHAR(100)
);

-- 待解析列表: one original row (by ID or row id); DESTTABLENAME and PARSECOUNT record the parsers done
CREATE TABLE IF NOT EXISTS dp_parselist (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    SOURCETABLENAME VARCHAR(100),
    SOURCEID INT,
    SOURCEROWID VARCHAR(100),
    DESTTABLENAME VARCHAR(1000),
    PARSECOUNT INT,
    ADDTIME DATETIME DEFAULT CURRENT_TIMESTAMP
);
