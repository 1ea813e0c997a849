// Stand-in for the chart library's BarData (renamed): x labels and one bar data set.
package ellanix;

import java.util.List;

public class azb {

    public final List<String> xVals;
    public final azc set;

    public azb(List<String> xVals, azc set) {
        this.xVals = xVals;
        this.set = set;
    }
}
