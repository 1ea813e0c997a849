// Stand-in for the chart library's Entry (renamed): one point of a line.
package ellanix;

public class azp extends ChartEntryBase {

    public azp(float value, int xIndex) {
        super(value, xIndex);
    }
}
