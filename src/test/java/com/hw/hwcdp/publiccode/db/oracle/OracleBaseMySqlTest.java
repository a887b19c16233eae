/*
 * Runs the shared OracleBaseCases in MySQL read mode. Class setup switches the static DBConfig
 * read method to MySql and checks that OracleBase_W_O reports MySQL mode.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import static org.junit.Assert.*;

import com.hw.hwcdp.publiccode.config.DBConfig;
import com.hw.hwcdp.publiccode.global.SystemInit;
import org.junit.BeforeClass;

public class OracleBaseMySqlTest extends OracleBaseCases {
    @BeforeClass
    public static void init() {
        SystemInit.init(OracleBaseMySqlTest.class);
        // This is set after SystemInit and before the assertion below. The static setting then
        // holds for every case in this class.
        DBConfig.readDataMethod = DBConfig.ReadDataMethod.MySql;
        assertTrue(new OracleBase_W_O().isMySql());
    }

    /**
     * Every schema maps to the single account "hwcdp", whereas the Oracle run uses the schema
     * itself as the user.
     */
    String user(String schema) {
        return "hwcdp";
    }
}
