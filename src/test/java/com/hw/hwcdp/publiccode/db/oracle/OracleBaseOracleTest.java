/*
 * Runs the same OracleBaseCases with the default read method, first asserting that MySQL mode is
 * off.
 */
package com.hw.hwcdp.publiccode.db.oracle;

import static org.junit.Assert.*;

import com.hw.hwcdp.publiccode.global.SystemInit;
import org.junit.BeforeClass;

public class OracleBaseOracleTest extends OracleBaseCases {
    @BeforeClass
    public static void init() {
        SystemInit.init(OracleBaseOracleTest.class);
        assertFalse(new OracleBase_W_O().isMySql());
    }

    /**
     * In Oracle mode the schema name is the expected user.
     */
    String user(String schema) {
        return schema;
    }
}
