// Stand-in for the chart library's BarEntry (renamed): the height of the bar at an x index.
package ellanix;

public class azd extends ChartEntryBase {

    public azd(float value, int xIndex) {
        super(value, xIndex);
    }
}
