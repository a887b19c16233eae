/*
 * Holds the Rows array of a fastjson document as a list of Mode entries, bound through annotated
 * accessors.
 */
package com.hw.hwcdp.publiccode.bgList.dao;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BackgroundList {
    List<Mode> Rows;

    @JSONField(name = "Rows")
    public List<Mode> getRows() {
        return Rows;
    }

    @JSONField(name = "Rows")
    public void setRows(List<Mode> rows) {
        Rows = rows;
    }
}
