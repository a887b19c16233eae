/*
 * Shared test bodies for the two database modes; each subclass supplies the expected user for a
 * schema. One case connects through each of the nine schema classes and checks the session's
 * database and user. The other exercises exec, execbatch and loadDataTable with parameters on a
 * scratch table named after the running subclass. It checks that over-long values and missing
 * tables give false or null instead of throwing, and that the failing table names reach the run
 * log.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import static org.junit.Assert.*;

import com.hw.commons.db.DBParameter;
import com.hw.commons.db.datatable.DataRow;
import com.hw.commons.db.datatable.DataTable;
import com.hw.hwcdp.publiccode.log.SystemLogTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

// Cases run by OracleBaseOracleTest and OracleBaseMySqlTest, each in its own mode.
public abstract class OracleBaseCases {
    abstract String user(String schema);

    @Test
    public void nineSchemas() {
        OracleBase[] dbs = {new OracleBase_W_DBManage(), new OracleBase_W_BaseData(), new OracleBase_W_O(),
                new OracleBase_W_SWP_P(), new OracleBase_W_ZDZ_P(), new OracleBase_W_SAT_P(),
                new OracleBase_W_RAD_P(), new OracleBase_W_NWP_P(), new OracleBase_W_TYP_P()};
        String[] names = "W_DBManage W_BaseData W_O W_SWP_P W_ZDZ_P W_SAT_P W_RAD_P W_NWP_P W_TYP_P".split(" ");
        for (int i = 0; i < 9; i++) {
            // database() and current_user() are MySQL functions; current_user returns user@host,
            // hence the startsWith check ending in '@'.
            DataRow r = dbs[i].loadDataTable("select database() d, current_user() u", null).rows.get(0);
            assertEquals(names[i].toLowerCase(), r.getStr("d"));
            assertTrue(r.getStr("u"), r.getStr("u").startsWith(user(names[i]) + "@"));
        }
    }

    @Test
    public void execBatchLoadAndErrors() throws Exception {
        OracleBase db = new OracleBase_W_O();
        // The table is named after the subclass so the two modes do not collide; the nanoTime
        // suffix makes the missing-table name unique, so it can be found in the log.
        String t = "T_" + getClass().getSimpleName().toUpperCase(), u = "t_missing_" + System.nanoTime();
        db.exec("drop table if exists " + t, null);
        assertTrue(db.exec("create table " + t + " (ID int, NAME varchar(20))", null));
        // Each inner list holds the parameter values for one execution of the statement.
        assertTrue(db.execbatch("insert into " + t + " values (?, ?)", List.of(List.of(1, "a"), List.of(2, "b"), List.of(3, "c"))));
        assertTrue(db.exec("update " + t + " set NAME = ? where ID = ?", new ArrayList<>(List.of(new DBParameter("x"), new DBParameter(2)))));
        DataTable dt = db.loadDataTable("select NAME from " + t + " where ID <= ? order by ID", new ArrayList<>(List.of(new DBParameter(2))));
        assertEquals(2, dt.rows.size());
        assertEquals("a", dt.rows.get(0).getStr("name"));
        assertEquals("x", dt.rows.get(1).getStr("name"));
        // a value too long for its column is refused, as Oracle does
        String tooLong = "x".repeat(31);
        // 31 characters exceed the VARCHAR(20) column, so both the single and the batch insert
        // return false.
        assertFalse(db.exec("insert into " + t + " values (?, ?)", new ArrayList<>(List.of(new DBParameter(4), new DBParameter(tooLong)))));
        assertFalse(db.execbatch("insert into " + t + " values (?, ?)", List.of(List.of(5, tooLong))));
        assertTrue(db.exec("drop table " + t, null));

        // A missing table gives null from loadDataTable and false from exec and execbatch.
        assertNull(db.loadDataTable("select * from " + u, null));
        assertFalse(db.exec("delete from " + u + "_e", null));
        assertFalse(db.execbatch("insert into " + u + "_b values (?)", List.of(List.of(1))));
        String log = SystemLogTest.runLog(getClass().getSimpleName());
        for (String s : new String[]{u + "'", u + "_e", u + "_b"}) {
            assertTrue(s, log.contains(s));
        }
        db.close();
    }
}
