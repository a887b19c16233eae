// Stand-in for the maker's com.hw.weather MICAPS grid: header and data as components of lat x lon floats.
package com.hw.weather.nwp.data.micaps;

import com.hw.commons.lang.type.TDateTime;

public abstract class NetGridSet {
    private final String subTypeName;
    private TDateTime procedureTime;
    private int timeSession, layer, lonCount, latCount;
    private float startLon, endLon, startLat, endLat, lonStep, latStep;
    private String elementCode = "", units = "", forecastMode = "", key = "";
    // [component][lat][lon]; row j is startLat + j * latStep, column i is startLon + i * lonStep
    private float[][][] data;

    // "4" scalar, "11" vector (a second component at index 1)
    protected NetGridSet(String subTypeName) {
        this.subTypeName = subTypeName;
        setLonLat(0, 0, 0, 0, 0, 0, 0, 0);
    }

    // sets the extent and allocates the data (zeros)
    public void setLonLat(float startLon, float endLon, float startLat, float endLat,
                          int lonCount, int latCount, float lonStep, float latStep) {
        this.startLon = startLon;
        this.endLon = endLon;
        this.startLat = startLat;
        this.endLat = endLat;
        this.lonCount = lonCount;
        this.latCount = latCount;
        this.lonStep = lonStep;
        this.latStep = latStep;
        data = new float[subTypeName.equals("11") ? 2 : 1][latCount][lonCount];
    }

    // copies the header of other, extent included (the data are allocated anew)
    public void assignHead(NetGridSet other) {
        procedureTime = other.procedureTime;
        timeSession = other.timeSession;
        layer = other.layer;
        elementCode = other.elementCode;
        units = other.units;
        forecastMode = other.forecastMode;
        key = other.key;
        setLonLat(other.startLon, other.endLon, other.startLat, other.endLat,
                other.lonCount, other.latCount, other.lonStep, other.latStep);
    }

    public String getSubTypeName() { return subTypeName; }
    public TDateTime getProcedureTime() { return procedureTime; }
    public void setProcedureTime(TDateTime procedureTime) { this.procedureTime = procedureTime; }
    public int getTimeSession() { return timeSession; }
    public void setTimeSession(int timeSession) { this.timeSession = timeSession; }
    public int getLayer() { return layer; }
    public void setLayer(int layer) { this.layer = layer; }
    public float getStartLon() { return startLon; }
    public float getEndLon() { return endLon; }
    public float getStartLat() { return startLat; }
    public float getEndLat() { return endLat; }
    public float getLonStep() { return lonStep; }
    public float getLatStep() { return latStep; }
    public int getLonCount() { return lonCount; }
    public int getLatCount() { return latCount; }
    public String getElementCode() { return elementCode; }
    public void setElementCode(String elementCode) { this.elementCode = elementCode; }
    public String getUnits() { return units; }
    public void setUnits(String units) { this.units = units; }
    public String getForecastMode() { return forecastMode; }
    public void setForecastMode(String forecastMode) { this.forecastMode = forecastMode; }
    public String getKey() { return key; }
    public void _upKey(String key) { this.key = key; }
    public float[][][] getData() { return data; }
}
