// Stand-in for the chart library's number formatting helper (renamed).
package ellanix;

import java.text.DecimalFormat;

public final class NumberFormatter {

    /** The number with exactly digits decimals, grouped by thousands when grouping is set. */
    public static String format(float number, int digits, boolean grouping) {
        DecimalFormat f = new DecimalFormat();
        f.setGroupingUsed(grouping);
        f.setMinimumFractionDigits(digits);
        f.setMaximumFractionDigits(digits);
        return f.format(number);
    }
}
