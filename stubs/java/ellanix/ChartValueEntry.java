// Stand-in for the chart library's stacked entry (renamed): several parts at one x index, valued at their total.
package ellanix;

import com.github.mikephil.charting.data.Entry;

public class ChartValueEntry extends Entry {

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
