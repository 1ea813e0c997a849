// Stand-in for the chart library's MarkerView (renamed): a layout the chart draws at the highlighted point.
package ellanix;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class MarkerViewBase extends RelativeLayout {

    public MarkerViewBase(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called with the highlighted entry before each drawing. */
    public abstract void refreshContent(ChartEntryBase entry, ChartHighlight highlight);

    public abstract int getXOffset();

    public abstract int getYOffset();

    /** Draws the measured marker on the chart's canvas, shifted by its offsets from the point. */
    public void drawMarker(Canvas canvas, float posX, float posY) {
        float x = posX + getXOffset();
        float y = posY + getYOffset();
        canvas.translate(x, y);
        draw(canvas);
        canvas.translate(-x, -y);
    }
}
