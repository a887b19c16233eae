/*
 * Subclass that hands OracleBase a null client instead of building a connection of its own.
 */
package com.hw.hwcdp.publiccode.db.oracle;

public class OracleBase_Other extends OracleBase {

  public OracleBase_Other() {
    super(null);
  }

}
