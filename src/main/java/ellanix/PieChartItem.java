/*
 * An immutable value holder; all three fields are final and set only in the constructor.
 */
package ellanix;

/**
 * One pie slice: its legend label, its value and its colour resource id.
 */
public class PieChartItem {
    public final String label;
    public final float value;
    public final int colorRes;

    public PieChartItem(String label, float value, int colorRes) {
        this.label = label;
        this.value = value;
        this.colorRes = colorRes;
    }
}
