// Stand-in for MPAndroidChart's Utils: its number formatting.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public final class Utils {

    /** The number with exactly digits decimals, grouped by thousands when grouping is set. */
    public static String formatNumber(float number, int digits, boolean grouping) {
        DecimalFormat f = new DecimalFormat();
        f.setGroupingUsed(grouping);
        f.setMinimumFractionDigits(digits);
        f.setMaximumFractionDigits(digits);
        return f.format(number);
    }
}
