// Stand-in for the maker's com.hw.weather MICAPS diamond 4 grid: a scalar grid with contour settings.
package com.hw.weather.nwp.data.micaps;

import com.hw.weather.nwp.data.micaps.Impl.DiamondInOutImpl;

public class Diamond4 extends DiamondInOutImpl {
    private double sameValueInterval, startValue, endValue;
    private int lineW, fillType;

    public Diamond4() {
        super("4");
    }

    public void setSameValueInterval(double sameValueInterval) { this.sameValueInterval = sameValueInterval; }
    public void setStartValue(double startValue) { this.startValue = startValue; }
    public void setEndValue(double endValue) { this.endValue = endValue; }
    public void setLineW(int lineW) { this.lineW = lineW; }
    public void setFillType(int fillType) { this.fillType = fillType; }
    public double getSameValueInterval() { return sameValueInterval; }
    public double getStartValue() { return startValue; }
    public double getEndValue() { return endValue; }
    public int getLineW() { return lineW; }
    public int getFillType() { return fillType; }

    // contour interval, start and end value, then the smooth and bold fields carry fill type and line width
    @Override
    protected String headTail() {
        return " " + num(sameValueInterval) + " " + num(startValue) + " " + num(endValue) + " " + fillType + " " + lineW;
    }
}
