// Stand-in for MPAndroidChart's AxisBase: what the x and y axes share.
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    public boolean enabled = true;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    public int gridColor = 0xffa0a0a0;
    public int textColor = 0xff000000;
    /** Grid line width and text size in dp. */
    public float gridLineWidth = 1f;
    public float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }
}
