// Stand-in for the chart library's stacked entry (renamed): several parts at one x index, valued at their total.
package ellanix;

public class ChartValueEntry extends ChartEntryBase {

    public ChartValueEntry(float[] parts, int xIndex) {
        super(sum(parts), xIndex);
    }

    public float getTotal() {
        return getValue();
    }

    static float sum(float[] parts) {
        float total = 0;
        for (float p : parts) {
            total += p;
        }
        return total;
    }
}
