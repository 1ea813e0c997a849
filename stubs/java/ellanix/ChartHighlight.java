// Stand-in for the chart library's Highlight (renamed): which x index of the chart is highlighted.
package ellanix;

public class ChartHighlight {

    private final int xIndex;

    public ChartHighlight(int xIndex) {
        this.xIndex = xIndex;
    }

    public int getXIndex() {
        return xIndex;
    }
}
