// Stand-in for the chart library's Entry base class (renamed): one value at an x index.
package ellanix;

public class ChartEntryBase {

    private final float value;
    private final int xIndex;

    public ChartEntryBase(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float getValue() {
        return value;
    }

    public int getXIndex() {
        return xIndex;
    }
}
