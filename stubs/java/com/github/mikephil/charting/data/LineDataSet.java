// Stand-in for MPAndroidChart's LineDataSet: line points with the line and circle look.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    public final List<Entry> entries;
    public final String label;
    public int color = 0xff8ceaff;
    public int circleColor = 0xff8ceaff;
    /** Line width and circle radius in dp. */
    public float lineWidth = 1f;
    public float circleSize = 4f;
    public boolean circleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setLineWidth(float lineWidth) {
        // The width is stored as given, whereas the library clamps it to 0.2–10 dp and converts it
        // to pixels.
        this.lineWidth = lineWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
    }

    /** Whether each circle gets a white hole. */
    public void setDrawCircleHole(boolean circleHole) {
        this.circleHole = circleHole;
    }
}
