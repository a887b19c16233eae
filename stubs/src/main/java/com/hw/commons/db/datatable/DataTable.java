// Stand-in for the maker's com.hw.commons DataTable: the rows of a query result.
package com.hw.commons.db.datatable;

import java.util.ArrayList;
import java.util.List;

public class DataTable {
    public List<DataRow> rows = new ArrayList<>();
}
