// Stand-in for the chart library's BarDataSet (renamed): bar entries with their colours and value labels.
package ellanix;

import java.util.List;

public class azc {

    public final List<azd> entries;
    public final String label;
    public int color = 0xff8ceaff;
    public int shadowColor = 0xffd7d7d7;
    public int valueTextColor = 0xff000000;
    /** Value label size in dp. */
    public float valueTextSize = 10f;
    /** Share of each bar's slot left empty, 0 to 100. */
    public float barSpace = 15f;
    public bca formatter;
    public boolean drawValues = true;

    public azc(List<azd> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Shadow colour. */
    public void a(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /** Bar colour. */
    public void e(int color) {
        this.color = color;
    }

    public void g(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void b(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void a(bca formatter) {
        this.formatter = formatter;
    }

    public void a(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /** Bar space percent. */
    public void a(float barSpace) {
        this.barSpace = barSpace;
    }
}
