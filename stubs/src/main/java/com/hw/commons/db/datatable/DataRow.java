// Stand-in for the maker's com.hw.commons DataRow: one result row, values as text by column name.
package com.hw.commons.db.datatable;

import java.util.HashMap;
import java.util.Map;

public class DataRow {
    private final Map<String, String> values = new HashMap<>();

    // the first column of a name wins (select t1.*, t2.*); SQL NULL is kept as ""
    public void put(String column, String value) {
        values.putIfAbsent(column.toUpperCase(), value == null ? "" : value);
    }

    // column name in any case
    public String getStr(String column) {
        return values.get(column.toUpperCase());
    }
}
