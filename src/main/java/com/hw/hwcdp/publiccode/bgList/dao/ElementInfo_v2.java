/*
 * Carries one element entry of a v2 background list, stored as list items in the element maps of
 * BackgroundList_v2. Compared with ElementInfo it adds ElementKey, an ElementCode list and a
 * Starts list, and it has no Visible field. As in ElementInfo, the fields are public and are also
 * exposed through accessors whose @JSONField names set the JSON keys.
 */
package com.hw.hwcdp.publiccode.bgList.dao;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ElementInfo_v2 {
    public  String ElementName;

    public  String ElementKey;

    /**
     * A list, so one entry can carry several codes, or none when the key is absent and the field
     * stays null.
     */
    public List<String> ElementCode;

    /**
     * Raw JSON text, not a boolean, so callers compare it as a string; Continuity is held the same
     * way.
     */
    public  String IntervalSelectable;

    /**
     * Starts, Intervals and Hours are three independent lists; no length check ties them together,
     * so a caller that walks them in step has to compare their sizes first.
     */
    public List<Integer> Starts;

    public  List<Integer> Intervals;

    public  List<Integer> Hours;

    /**
     * A primitive int, so it reads as 0 when the JSON omits SelectedInterval.
     */
    public  int SelectedInterval;

    public  String Continuity;

    @JSONField(name = "ElementKey")
    public String getElementKey() {
        return ElementKey;
    }

    @JSONField(name = "ElementKey")
    public void setElementKey(String elementKey) {
        ElementKey = elementKey;
    }

    @JSONField(name = "ElementCode")
    public List<String> getElementCode() {
        return ElementCode;
    }

    @JSONField(name = "ElementCode")
    public void setElementCode(List<String> elementCode) {
        ElementCode = elementCode;
    }

    @JSONField(name = "Starts")
    public List<Integer> getStarts() {
        return Starts;
    }

    @JSONField(name = "Starts")
    public void setStarts(List<Integer> starts) {
        Starts = starts;
    }

    @JSONField(name = "ElementName")
    public String getElementName() {
        return ElementName;
    }

    @JSONField(name = "ElementName")
    public void setElementName(String elementName) {
        ElementName = elementName;
    }

    @JSONField(name = "IntervalSelectable")
    public String getIntervalSelectable() {
        return IntervalSelectable;
    }

    @JSONField(name = "IntervalSelectable")
    public void setIntervalSelectable(String intervalSelectable) {
        IntervalSelectable = intervalSelectable;
    }

    @JSONField(name = "Intervals")
    public List<Integer> getIntervals() {
        return Intervals;
    }

    @JSONField(name = "Intervals")
    public void setIntervals(List<Integer> intervals) {
        Intervals = intervals;
    }

    @JSONField(name = "Hours")
    public List<Integer> getHours() {
        return Hours;
    }

    @JSONField(name = "Hours")
    public void setHours(List<Integer> hours) {
        Hours = hours;
    }

    @JSONField(name = "SelectedInterval")
    public int getSelectedInterval() {
        return SelectedInterval;
    }

    @JSONField(name = "SelectedInterval")
    public void setSelectedInterval(int selectedInterval) {
        SelectedInterval = selectedInterval;
    }

    @JSONField(name = "Continuity")
    public String getContinuity() {
        return Continuity;
    }

    @JSONField(name = "Continuity")
    public void setContinuity(String continuity) {
        Continuity = continuity;
    }

}
