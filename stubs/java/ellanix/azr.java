// Stand-in for the chart library's LineDataSet (renamed): line points with the line and circle look.
package ellanix;

import java.util.List;

public class azr {

    public final List<azp> entries;
    public final String label;
    public int color = 0xff8ceaff;
    public int circleColor = 0xff8ceaff;
    /** Line width and circle radius in dp. */
    public float lineWidth = 1f;
    public float circleSize = 4f;
    public boolean circleHole = true;

    public azr(List<azp> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void c(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** Line colour. */
    public void e(int color) {
        this.color = color;
    }

    /** Circle colour. */
    public void h(int circleColor) {
        this.circleColor = circleColor;
    }

    public void a(float circleSize) {
        this.circleSize = circleSize;
    }

    /** Whether each circle gets a white hole. */
    public void e(boolean circleHole) {
        this.circleHole = circleHole;
    }
}
