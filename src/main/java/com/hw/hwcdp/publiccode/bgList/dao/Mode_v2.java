/*
 * Describes one forecast mode of a v2 background list. It has the same scalar fields as Mode but
 * replaces the Elements and Disasters maps with ElementsName, a plain list of element names. All
 * fields are private and are bound to JSON keys by @JSONField on the accessors.
 */
package com.hw.hwcdp.publiccode.bgList.dao;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Mode_v2 {
    private List<String> ProductDateTime;

    private String ForecastName;

    private String ForecastID;

    private String KeyMode;

    private String IsProduct;

    /**
     * Holds names only, with no element details attached.
     */
    private List<String> ElementsName;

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

    /**
     * The getter is isIsProduct, not getIsProduct as in Mode, and it returns a String, so code
     * written against Mode cannot call the same name here.
     */
    @JSONField(name = "IsProduct")
    public String isIsProduct() {
        return IsProduct;
    }

    @JSONField(name = "IsProduct")
    public void setIsProduct(String isProduct) {
        IsProduct = isProduct;
    }

    @JSONField(name = "ElementsName")
    public List<String> getElementsName() {
        return ElementsName;
    }

    @JSONField(name = "ElementsName")
    public void setElementsName(List<String> elementsName) {
        ElementsName = elementsName;
    }
}
