// Stand-in for MPAndroidChart's LimitLine: a labelled horizontal line at a value.
package com.github.mikephil.charting.components;

public class LimitLine {

    public final float limit;
    public final String label;
    public int lineColor = 0xffed5b5b;
    /** Width in dp. */
    public float lineWidth = 2f;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * The width is stored as given, whereas the library clamps it to 0.2–12 dp and converts it to
     * pixels.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
