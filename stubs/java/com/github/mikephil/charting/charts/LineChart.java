// Stand-in for MPAndroidChart's LineChart: one plain line with circles at its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase {

    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public void setData(LineData data) {
        this.data = data;
        onData(data.xVals, data.set.entries);
    }

    /** Clears the data, so the no-data text shows. */
    public void clear() {
        data = null;
        onData(null, null);
    }

    @Override
    protected void drawData(Canvas c) {
        // Draws this one set only; the library draws every set of its LineData.
        LineDataSet set = data.set;
        Path path = new Path();
        boolean first = true;
        for (Entry e : set.entries) {
            float x = xPx(e.getXIndex());
            float y = yPx(axisLeft, e.getValue());
            if (first) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            first = false;
        }
        c.drawPath(path, stroke(set.color, set.lineWidth));
        float r = dp(set.circleSize);
        for (Entry e : set.entries) {
            float x = xPx(e.getXIndex());
            float y = yPx(axisLeft, e.getValue());
            c.drawCircle(x, y, r, fill(set.circleColor));
            if (set.circleHole) {
                c.drawCircle(x, y, r / 2, fill(0xffffffff));
            }
            if (data.drawValues) {
                // Always one decimal, as no formatter is passed; the library uses the set's value
                // formatter.
                c.drawText(format(null, e.getValue()), x, y - r - dp(2), text(10, set.color, Paint.Align.CENTER));
            }
        }
    }
}
