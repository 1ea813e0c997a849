// Stand-in for MPAndroidChart's BarChart: plain bars with optional shadows and value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase {

    private BarData data;
    private boolean drawShadow;
    private boolean valueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setData(BarData data) {
        this.data = data;
        onData(data.xVals, data.set.entries);
    }

    /** Draws the full height of each slot's bar area behind the bar in the shadow colour. */
    public void setDrawBarShadow(boolean on) {
        drawShadow = on;
    }

    public void setDrawValueAboveBar(boolean on) {
        valueAboveBar = on;
    }

    @Override
    protected void drawData(Canvas c) {
        BarDataSet set = data.set;
        float half = (xPx(1) - xPx(0)) * (1 - set.barSpace / 100f) / 2;
        for (BarEntry e : set.entries) {
            float x = xPx(e.getXIndex());
            float y = yPx(axisLeft, e.getValue());
            if (drawShadow) {
                c.drawRect(x - half, content.top, x + half, content.bottom, fill(set.shadowColor));
            }
            c.drawRect(x - half, y, x + half, content.bottom, fill(set.color));
            if (set.drawValues) {
                text(set.valueTextSize, set.valueTextColor, Paint.Align.CENTER);
                float ty = valueAboveBar ? y - dp(4) : y + dp(4) + paint.getTextSize();
                c.drawText(format(set.formatter, e.getValue()), x, ty, paint);
            }
        }
    }
}
