/*
 * Carries one element entry of a v1 background list, the value type of the Elements and Disasters
 * maps in Mode. Each JSON key is bound by @JSONField on the accessors. The fields are also public,
 * so callers may read them directly, and both routes reach the same storage.
 */
package com.hw.hwcdp.publiccode.bgList.dao;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ElementInfo {

    public  String ElementName;

    /**
     * Kept as the raw JSON text rather than a boolean, so any test against it is a string
     * comparison; Continuity and Visible are held the same way.
     */
    public  String IntervalSelectable;

    /**
     * Intervals and Hours are separate lists, and nothing here keeps their lengths or order
     * matched.
     */
    public  List<Integer> Intervals;

    public  List<Integer> Hours;

    /**
     * A primitive int, so it reads as 0 when the key is absent, unlike the lists and strings,
     * which stay null.
     */
    public  int SelectedInterval;

    public  String Continuity;

    public  String Visible;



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

    @JSONField(name = "Visible")
    public String getVisible() {
        return Visible;
    }

    @JSONField(name = "Visible")
    public void setVisible(String visible) {
        Visible = visible;
    }
}
