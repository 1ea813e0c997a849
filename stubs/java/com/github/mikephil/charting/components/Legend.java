// Stand-in for MPAndroidChart's Legend: the data set's colour and label under the chart.
package com.github.mikephil.charting.components;

public class Legend {

    public boolean enabled = true;

    public void e(boolean enabled) {
        this.enabled = enabled;
    }
}
