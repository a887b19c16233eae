/*
 * Maps a fastjson document with the keys Version, Modes, Elements_1 and Elements_Special onto
 * private fields. The @JSONField name on each getter and setter pair fixes the JSON key, so
 * renaming a Java field leaves the JSON format unchanged. Modes holds Mode_v2 entries, and both
 * element maps go from a string key to a list of ElementInfo_v2 entries.
 */
package com.hw.hwcdp.publiccode.bgList.dao;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

public class BackgroundList_v2 {
    /**
     * A boxed Integer, so it stays null when the parsed JSON has no Version key.
     */
    private Integer Version;

    private List<Mode_v2> Modes;

    private Map<String,List<ElementInfo_v2>> Elements_1;

    private Map<String,List<ElementInfo_v2>>   Elements_Special;

    @JSONField(name = "Version")
    public Integer getVersion() {
        return Version;
    }

    @JSONField(name = "Version")
    public void setVersion(Integer version) {
        Version = version;
    }

    @JSONField(name = "Modes")
    public List<Mode_v2> getModes() {
        return Modes;
    }

    @JSONField(name = "Modes")
    public void setModes(List<Mode_v2> modes) {
        Modes = modes;
    }

    @JSONField(name = "Elements_1")
    public Map<String, List<ElementInfo_v2>> getElements_1() {
        return Elements_1;
    }

    @JSONField(name = "Elements_1")
    public void setElements_1(Map<String, List<ElementInfo_v2>> elements_1) {
        Elements_1 = elements_1;
    }

    @JSONField(name = "Elements_Special")
    public Map<String, List<ElementInfo_v2>> getElements_Special() {
        return Elements_Special;
    }

    @JSONField(name = "Elements_Special")
    public void setElements_Special(Map<String, List<ElementInfo_v2>> elements_Special) {
        Elements_Special = elements_Special;
    }
}
