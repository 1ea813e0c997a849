/*
 * Chart value formatter that turns a float into a rounded whole number with grouping separators
 * and a trailing percent sign.
 */
package ellanix;

import com.daldato.wifimgr.widget.BarLayout;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Formats values as whole-number percentages.
 */
public class PercentValueFormatter implements ValueFormatter {

    final BarLayout layout;
    protected DecimalFormat formatter;

    public PercentValueFormatter(BarLayout barLayout) {
        layout = barLayout;
        formatter = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value) {
        // Example: 1234.6 becomes "1,235 %" in an English locale. The value is not multiplied by
        // 100.
        return formatter.format(value) + " %";
    }
}
