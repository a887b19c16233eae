// Stand-in for the maker's com.hw.commons DBParameter: a value bound to the next `?` of a statement.
package com.hw.commons.db;

public class DBParameter {
    public Object value;

    public DBParameter(Object value) {
        this.value = value;
    }
}
