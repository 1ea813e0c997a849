// Stand-in for MPAndroidChart's YAxis: the value axis, whose entries are worked out when the chart gets data.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    /** The axis entries (label values, from 0 upwards) and their count. */
    public float[] mEntries = new float[0];
    public int mEntryCount;
    /** The value at the top of the chart: the last entry. */
    public float axisMaximum = 1f;
    public final List<LimitLine> limitLines = new ArrayList<>();

    /**
     * The dp value is kept as given, whereas the library converts the width to pixels when it is
     * set.
     */
    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    /**
     * Sets about six round steps (1, 2 or 5 times a power of ten) from 0 up to the first entry at or
     * above max; e.g. max 120 gives 0, 20, ... 120.
     */
    public void compute(float max) {
        double top = max > 0 ? max : 1;
        double raw = top / 6;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = 10 * magnitude;
        for (int f : new int[] {1, 2, 5}) {
            if (f * magnitude >= raw * 0.999) {
                step = f * magnitude;
                break;
            }
        }
        mEntryCount = (int) Math.ceil(top / step - 1e-6) + 1;
        mEntries = new float[mEntryCount];
        for (int i = 0; i < mEntryCount; i++) {
            mEntries[i] = (float) (i * step);
        }
        axisMaximum = mEntries[mEntryCount - 1];
    }
}
