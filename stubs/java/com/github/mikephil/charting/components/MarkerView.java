// Stand-in for MPAndroidChart's MarkerView: a layout the chart draws at the highlighted point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // Only inflates, whereas the library also measures and lays out the inflated view so that
        // it has a size when drawn.
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called with the highlighted entry before each drawing. */
    public abstract void refreshContent(Entry entry, Highlight highlight);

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
