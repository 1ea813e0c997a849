// Stand-in for MPAndroidChart's XAxis: where and how the x labels are drawn.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only two positions here, whereas the library also has BOTH_SIDED, TOP_INSIDE and
     * BOTTOM_INSIDE.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    public XAxisPosition position = XAxisPosition.TOP;
    /** Keeps the first and last labels inside the chart. */
    public boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
