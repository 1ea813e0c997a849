// Stand-in for MPAndroidChart's BarData: x labels and one bar data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {

    public final List<String> xVals;
    public final BarDataSet set;

    public BarData(List<String> xVals, BarDataSet set) {
        this.xVals = xVals;
        this.set = set;
    }
}
