/*
 * Describes one forecast mode of a v1 background list: its product times, forecast name and ID,
 * key mode and product flag, plus two maps from a string key to ElementInfo. Elements and
 * Disasters share one value type, so one element shape serves both. The scalar fields are private
 * and reached only through the @JSONField accessors, while the two maps are public as well.
 */
package com.hw.hwcdp.publiccode.bgList.dao;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

public class Mode {

    /**
     * Times are kept as strings, with no parsing or format check here.
     */
    private List<String> ProductDateTime;

    private String ForecastName;

    private String ForecastID;

    private String KeyMode;

    /**
     * A string, not a boolean; getIsProduct returns the raw JSON text.
     */
    private String IsProduct;

    /**
     * Null when the JSON has no Elements key, so a caller iterating it needs a null check; the
     * same holds for Disasters.
     */
    public  Map<String,ElementInfo> Elements;

    public  Map<String,ElementInfo>   Disasters;

    @JSONField(name = "ProductDateTime")
    public List<String> getProductDateTime() {
        return ProductDateTime;
    }

    @JSONField(name = "ProductDateTime")
    public void setProductDateTime(List<String> productDateTime) {
        ProductDateTime = productDateTime;
    }

    @JSONField(name = "ForecastName")
    public String getForecastName() {
        return ForecastName;
    }

    @JSONField(name = "ForecastName")
    public void setForecastName(String forecastName) {
        ForecastName = forecastName;
    }

    @JSONField(name = "ForecastID")
    public String getForecastID() {
        return ForecastID;
    }

    @JSONField(name = "ForecastID")
    public void setForecastID(String forecastID) {
        ForecastID = forecastID;
    }

    @JSONField(name = "KeyMode")
    public String getKeyMode() {
        return KeyMode;
    }

    @JSONField(name = "KeyMode")
    public void setKeyMode(String keyMode) {
        KeyMode = keyMode;
    }

    @JSONField(name = "IsProduct")
    public String getIsProduct() {
        return IsProduct;
    }

    @JSONField(name = "IsProduct")
    public void setIsProduct(String isProduct) {
        IsProduct = isProduct;
    }

    @JSONField(name = "Elements")
    public Map<String, ElementInfo> getElements() {
        return Elements;
    }

    @JSONField(name = "Elements")
    public void setElements(Map<String, ElementInfo> elements) {
        Elements = elements;
    }

    @JSONField(name = "Disasters")
    public Map<String, ElementInfo> getDisasters() {
        return Disasters;
    }

    @JSONField(name = "Disasters")
    public void setDisasters(Map<String, ElementInfo> disasters) {
        Disasters = disasters;
    }
}
