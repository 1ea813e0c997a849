// Stand-in for MPAndroidChart's LineData: x labels and one line data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

    public final List<String> xVals;
    public final LineDataSet set;
    public boolean drawValues = true;

    public LineData(List<String> xVals, LineDataSet set) {
        this.xVals = xVals;
        this.set = set;
    }

    public void setDrawValues(boolean drawValues) {
        // Only the flag is recorded here, whereas the library passes it on to each of its data
        // sets.
        this.drawValues = drawValues;
    }
}
