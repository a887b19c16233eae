/*
 * Integration tests for the parse-list driven parser base, run against the shared database.
 * Fixture rows use IDs 91001–91099 and names starting with T_PARSE_. clean runs before and after
 * every test, so reruns start empty. The main test registers parsers, product types, a config
 * table and parse-list entries, then checks the counts from ParseList and ProductDataType. It then
 * runs Parser subclasses and checks both the visited pairs and which entries remain. A second test
 * checks that showDataParserInfo writes every field to the run log.
 */
package com.hw.hwcdp.dbprocessing.dataparser.common.controller;

import static org.junit.Assert.*;

import com.hw.commons.db.datatable.DataRow;
import com.hw.hwcdp.dbprocessing.dataparser.common.dao.ParseList;
import com.hw.hwcdp.dbprocessing.dataparser.common.dao.ProductDataType;
import com.hw.hwcdp.dbprocessing.dataparser.common.global.DataParserInfoBase;
import com.hw.hwcdp.publiccode.db.oracle.OracleBase;
import com.hw.hwcdp.publiccode.db.oracle.OracleBase_W_DBManage;
import com.hw.hwcdp.publiccode.db.oracle.OracleBase_W_O;
import com.hw.hwcdp.publiccode.global.SystemInit;
import com.hw.hwcdp.publiccode.log.SystemLogTest;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ChildParserControllerBaseTest {
    /**
     * dbm reaches the W_DBManage schema, which holds the registry tables; o reaches W_O, which
     * holds the source tables.
     */
    static OracleBase dbm, o;
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    final List<String> parsed = new ArrayList<>();

    class Parser extends ChildParserControllerBase {
        Parser(String configTable, String code) {
            super(configTable, code);
        }

        // fails only for T_PARSE_D2 on original row 2
        protected boolean doParse(DataRow type, DataRow entry, DataRow original) {
            // Pairs destination table with source ID, so assertions can tell which type visited
            // which row.
            String p = type.getStr("DESTTABLENAME") + ":" + original.getStr("ID");
            parsed.add(p);
            return !p.equals("T_PARSE_D2:2");
        }
    }

    @BeforeClass
    public static void init() {
        SystemInit.init(ChildParserControllerBaseTest.class);
        dbm = new OracleBase_W_DBManage();
        o = new OracleBase_W_O();
    }

    @Before
    @After
    public void clean() {
        // Results are ignored here, so cleaning passes even when nothing is left to delete or
        // drop.
        dbm.exec("delete from dp_parselist where SOURCETABLENAME like 'T_PARSE_%'", null);
        dbm.exec("delete from dp_productdatatype where ID between 91001 and 91099", null);
        dbm.exec("delete from dp_dataparser where ID between 91001 and 91099", null);
        dbm.exec("drop table if exists T_PARSE_CFG", null);
        o.exec("drop table if exists T_PARSE_S1", null);
        o.exec("drop table if exists T_PARSE_S2", null);
    }

    void exec(OracleBase db, String... sqls) {
        for (String s : sqls) {
            // The SQL text is the failure message, so a broken setup statement is named.
            assertTrue(s, db.exec(s, null));
        }
    }

    @Test
    public void loadParsesAndDeletesEntries() {
        // T_PARSE_A: 3 types on T_PARSE_S1, 2 of them in its config table; T_PARSE_B: 1 type on T_PARSE_S2
        exec(dbm, "insert into dp_dataparser values (91001, 'T_PARSE_A', 'T'), (91002, 'T_PARSE_B', 'T')",
                "insert into dp_productdatatype values (91011, 91001, 'a1', 'T_PARSE_S1', 'T_PARSE_D1'), "
                        + "(91012, 91001, 'a2', 'T_PARSE_S1', 'T_PARSE_D2'), (91013, 91001, 'ax', 'T_PARSE_S1', 'T_PARSE_DX'), "
                        + "(91014, 91002, 'b', 'T_PARSE_S2', 'T_PARSE_D3')",
                "create table T_PARSE_CFG (PID int)",
                "insert into T_PARSE_CFG values (91011), (91012)",
                "insert into dp_parselist (SOURCETABLENAME, SOURCEID, SOURCEROWID) values ('T_PARSE_S1', 1, null), "
                        + "('T_PARSE_S1', 2, null), ('T_PARSE_S2', 1, null), ('T_PARSE_S2', null, 'r9')");
        // T_PARSE_S2 has a ROWID column so that the entry with SOURCEROWID 'r9' matches the row
        // with ID 5.
        exec(o, "create table T_PARSE_S1 (ID int)", "insert into T_PARSE_S1 values (1), (2)",
                "create table T_PARSE_S2 (ID int, ROWID varchar(9))", "insert into T_PARSE_S2 values (1, 'x'), (5, 'r9')");

        // Keyed by source table: S1 has two entries, and S2 has two, one found by SOURCEID and one
        // by SOURCEROWID.
        TreeMap<String, String> counts = new TreeMap<>();
        for (DataRow r : new ParseList().loadParseList().rows) {
            counts.put(r.getStr("sourcetablename"), r.getStr("sourcetablecount"));
        }
        assertEquals("2", counts.get("T_PARSE_S1"));
        assertEquals("2", counts.get("T_PARSE_S2"));
        int types = 0;
        // Only the four types 91011–91014 exist at this point; every one inherits type 'T' from
        // its parser.
        for (DataRow r : new ProductDataType().loadList().rows) {
            if (r.getStr("dataparsercode").startsWith("T_PARSE_")) {
                types++;
                assertEquals("T", r.getStr("dataparsertype"));
            }
        }
        assertEquals(4, types);

        // The lower-case code still finds T_PARSE_A; the config table limits it to types 91011 and
        // 91012, so T_PARSE_DX never appears.
        new Parser("T_PARSE_CFG", "t_parse_a").load();
        new Parser("", "T_PARSE_B").load();
        // Visiting order is not fixed, so the list is sorted before comparing.
        parsed.sort(null);
        assertEquals("[T_PARSE_D1:1, T_PARSE_D1:2, T_PARSE_D2:1, T_PARSE_D2:2, T_PARSE_D3:1, T_PARSE_D3:5]", parsed.toString());
        // entry 1 counted by both types then removed; entry 2 counted once; T_PARSE_S2 entries removed
        List<DataRow> left = dbm.loadDataTable("select * from dp_parselist where SOURCETABLENAME like 'T_PARSE_%'", null).rows;
        // Only S1 entry 2 remains, because D2 failed on it; PARSECOUNT 1 and 'T_PARSE_D1,' record
        // the one type that succeeded on that entry.
        assertEquals(1, left.size());
        assertEquals("T_PARSE_S1 2 1 T_PARSE_D1,", left.get(0).getStr("SOURCETABLENAME") + " " + left.get(0).getStr("SOURCEID")
                + " " + left.get(0).getStr("PARSECOUNT") + " " + left.get(0).getStr("DESTTABLENAME"));

        // a type on two source tables removes each entry under the entry's own table
        exec(dbm, "insert into dp_dataparser values (91003, 'T_PARSE_C', 'T')",
                "insert into dp_productdatatype values (91015, 91003, 'c', 'T_PARSE_S1,T_PARSE_S2', 'T_PARSE_D4')",
                "insert into dp_parselist (SOURCETABLENAME, SOURCEID, SOURCEROWID) values ('T_PARSE_S2', 1, null)");
        // The type lists both sources, so it visits S1 ID 2 (still pending) and S2 ID 1, and
        // removes each entry under its own table.
        new Parser("", "T_PARSE_C").load();
        assertTrue(parsed.toString(), parsed.containsAll(List.of("T_PARSE_D4:1", "T_PARSE_D4:2")));
        assertEquals(0, dbm.loadDataTable("select * from dp_parselist where SOURCETABLENAME like 'T_PARSE_%'", null).rows.size());
    }

    @Test
    public void showDataParserInfoWritesRunLog() throws Exception {
        // The nanoTime suffix makes every field unique, so the log check cannot match an earlier
        // run.
        String u = "n" + System.nanoTime();
        new DataParserInfoBase("T", "T_PARSE_INFO", u, "use" + u, "v" + u, 30, "s" + u).showDataParserInfo();
        String log = SystemLogTest.runLog("ChildParserControllerBaseTest");
        for (String s : new String[]{"T_PARSE_INFO", u, "use" + u, "v" + u, "30", "s" + u}) {
            assertTrue(s, log.contains(s));
        }
    }
}
