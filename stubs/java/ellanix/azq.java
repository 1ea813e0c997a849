// Stand-in for the chart library's LineData (renamed): x labels and one line data set.
package ellanix;

import java.util.List;

public class azq {

    public final List<String> xVals;
    public final azr set;
    public boolean drawValues = true;

    public azq(List<String> xVals, azr set) {
        this.xVals = xVals;
        this.set = set;
    }

    public void a(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
