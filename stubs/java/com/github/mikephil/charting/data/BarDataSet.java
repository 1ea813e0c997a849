// Stand-in for MPAndroidChart's BarDataSet: bar entries with their colours and value labels.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarDataSet {

    public final List<BarEntry> entries;
    public final String label;
    public int color = 0xff8ceaff;
    public int shadowColor = 0xffd7d7d7;
    public int valueTextColor = 0xff000000;
    /** Value label size in dp. */
    public float valueTextSize = 10f;
    /** Share of each bar's slot left empty, 0 to 100. */
    public float barSpace = 15f;
    public ValueFormatter formatter;
    public boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setBarShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /**
     * The percent is kept as given, whereas the library divides it by 100 and stores a fraction.
     */
    public void setBarSpacePercent(float barSpace) {
        this.barSpace = barSpace;
    }
}
