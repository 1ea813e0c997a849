// Stand-in for MPAndroidChart's ValueFormatter: the label drawn for a value.
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
