// Stand-in for MPAndroidChart's BarLineChartBase: axes, highlight and marker shared by the bar and line views.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase extends View {

    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected final Legend legend = new Legend();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The area the data is drawn in. */
    protected final RectF content = new RectF();
    /** Bars sit in the middle of equal slots; line points run from edge to edge. */
    private final boolean slots;
    private List<String> xVals;
    private List<? extends Entry> entries;
    private String noDataText = "";
    private boolean highlightEnabled = true;
    private float extraLeft;
    private float extraRight;
    private Highlight highlight;
    private MarkerView marker;

    BarLineChartBase(Context context, AttributeSet attrs, boolean slots) {
        super(context, attrs);
        this.slots = slots;
    }

    /** Takes new data (null labels clear it): works out the axis entries and drops the highlight. */
    protected void onData(List<String> xVals, List<? extends Entry> entries) {
        this.xVals = xVals;
        this.entries = entries;
        highlight = null;
        float max = 0;
        if (entries != null) {
            for (Entry e : entries) {
                max = Math.max(max, e.getValue());
            }
        }
        axisLeft.compute(max);
        axisRight.compute(max);
        invalidate();
    }

    protected abstract void drawData(Canvas c);

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
        invalidate();
    }

    public void setHighlightEnabled(boolean on) {
        highlightEnabled = on;
    }

    // Every caller turns these off; this stand-in has no legend, description, grid background,
    // borders, touch handling, zoom or drag, so they have nothing to switch.
    public void setDescription(String description) {
    }

    public void setDrawGridBackground(boolean on) {
    }

    public void setDrawBorders(boolean on) {
    }

    public void setTouchEnabled(boolean on) {
    }

    public void setScaleEnabled(boolean on) {
    }

    public void setScaleXEnabled(boolean on) {
    }

    public void setDragEnabled(boolean on) {
    }

    public void setPinchZoom(boolean on) {
    }

    /** Extra room left and right of the data, in dp. */
    public void setExtraLeftOffset(float dp) {
        extraLeft = dp;
    }

    public void setExtraRightOffset(float dp) {
        extraRight = dp;
    }

    public void setMarkerView(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarkerView() {
        return marker;
    }

    /** Turns (x index, value) pairs into pixels in place, measured against one y axis. */
    public class Transformer {
        private final YAxis axis;

        Transformer(YAxis axis) {
            this.axis = axis;
        }

        public void pointValuesToPixel(float[] pts) {
            layoutContent();
            for (int i = 0; i + 1 < pts.length; i += 2) {
                pts[i] = xPx(pts[i]);
                pts[i + 1] = yPx(axis, pts[i + 1]);
            }
        }
    }

    public Transformer getTransformer(YAxis.AxisDependency dependency) {
        return new Transformer(dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight);
    }

    /** Highlights the entry at xIndex (the one data set is always 0); -1 clears the highlight. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        highlight = highlightEnabled && entryFor(xIndex) != null ? new Highlight(xIndex) : null;
        invalidate();
    }

    /** The highlight of the x index nearest to a touch at (x, y), or null without data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        int n = count();
        if (n == 0) {
            return null;
        }
        layoutContent();
        float step = content.width() / (slots ? n : Math.max(1, n - 1));
        int i = step <= 0 ? 0 : Math.round((x - content.left) / step - (slots ? 0.5f : 0f));
        return new Highlight(Math.max(0, Math.min(n - 1, i)));
    }

    protected int count() {
        return xVals == null ? 0 : xVals.size();
    }

    private Entry entryFor(int xIndex) {
        if (entries != null) {
            for (Entry e : entries) {
                if (e.getXIndex() == xIndex) {
                    return e;
                }
            }
        }
        return null;
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    protected float xPx(float xIndex) {
        int n = Math.max(1, count());
        if (slots) {
            return content.left + (xIndex + 0.5f) * content.width() / n;
        }
        return n < 2 ? content.centerX() : content.left + xIndex * content.width() / (n - 1);
    }

    protected float yPx(YAxis axis, float value) {
        return content.bottom - value / axis.axisMaximum * content.height();
    }

    protected Paint fill(int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    protected Paint stroke(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
        return paint;
    }

    protected Paint text(float sizeDp, int color, Paint.Align align) {
        fill(color).setTextSize(dp(sizeDp));
        paint.setTextAlign(align);
        return paint;
    }

    protected static String format(ValueFormatter formatter, float value) {
        return formatter != null ? formatter.getFormattedValue(value) : Utils.formatNumber(value, 1, true);
    }

    private void layoutContent() {
        float pad = dp(8);
        float xLabels = xAxis.enabled && xAxis.drawLabels ? dp(xAxis.textSize) + dp(4) : 0;
        boolean bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        float l = dp(extraLeft) + pad;
        float r = getWidth() - dp(extraRight) - pad;
        // Room above the top for value labels over the highest bar or point.
        float t = pad + dp(12) + (bottom ? 0 : xLabels);
        float b = getHeight() - pad - (bottom ? xLabels : 0);
        content.set(l, t, Math.max(l, r), Math.max(t, b));
    }

    @Override
    protected void onDraw(Canvas c) {
        int n = count();
        if (n == 0) {
            c.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, text(12, 0xff999999, Paint.Align.CENTER));
            return;
        }
        layoutContent();
        drawYAxis(c, axisLeft);
        drawYAxis(c, axisRight);
        drawXAxis(c, n);
        drawData(c);
        Entry e = highlight == null ? null : entryFor(highlight.getXIndex());
        if (e != null && marker != null) {
            marker.refreshContent(e, highlight);
            marker.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            marker.drawMarker(c, xPx(e.getXIndex()), yPx(axisLeft, e.getValue()));
        }
    }

    /** Limit lines, then the grid lines of an enabled axis (no caller shows y labels or the y line). */
    private void drawYAxis(Canvas c, YAxis axis) {
        for (LimitLine line : axis.limitLines) {
            float y = yPx(axis, line.limit);
            c.drawLine(content.left, y, content.right, y, stroke(line.lineColor, line.lineWidth));
            c.drawText(line.label, content.right, y - dp(2), text(10, line.lineColor, Paint.Align.RIGHT));
        }
        for (int i = 0; axis.enabled && axis.drawGridLines && i < axis.mEntryCount; i++) {
            float y = yPx(axis, axis.mEntries[i]);
            c.drawLine(content.left, y, content.right, y, stroke(axis.gridColor, axis.gridLineWidth));
        }
    }

    /** The axis line and labels at every so many x indexes, so that they do not overlap (no caller shows x grid lines). */
    private void drawXAxis(Canvas c, int n) {
        if (!xAxis.enabled) {
            return;
        }
        boolean bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        float edge = bottom ? content.bottom : content.top;
        if (xAxis.drawAxisLine) {
            c.drawLine(content.left, edge, content.right, edge, stroke(0xff888888, 1));
        }
        float widest = 0;
        for (String s : xVals) {
            widest = Math.max(widest, text(xAxis.textSize, xAxis.textColor, Paint.Align.CENTER).measureText(s));
        }
        float step = n > 1 ? xPx(1) - xPx(0) : content.width();
        int every = step <= 0 ? 1 : Math.max(1, (int) Math.ceil((widest + dp(4)) / step));
        float y = bottom ? edge + dp(2) + dp(xAxis.textSize) : edge - dp(4);
        for (int i = 0; i < n; i += every) {
            float x = xPx(i);
            if (xAxis.drawLabels) {
                float half = text(xAxis.textSize, xAxis.textColor, Paint.Align.CENTER).measureText(xVals.get(i)) / 2;
                if (xAxis.avoidFirstLastClipping) {
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                c.drawText(xVals.get(i), x, y, paint);
            }
        }
    }
}
