/*
 * Draws a titled pie chart with a legend. setTitle and setData store their values and call
 * invalidate, and the list is kept by reference. onDraw works everything out from the current size
 * each time: the title at the top, the pie in the left half and legend rows to its right.
 */
package com.daldato.wifimgr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.wifient.R;

import ellanix.DisplayUtils;
import ellanix.PieChartItem;

import java.util.List;

/**
 * Titled pie chart: slices in their items' colours, clockwise from the top, and a legend line
 * per slice with its share of the total. No items (or a zero total) shows the no-data text.
 */
public class PieLayout extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String title;
    private List<PieChartItem> items;

    public PieLayout(Context context) {
        super(context);
    }

    public PieLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setData(List<PieChartItem> items) {
        this.items = items;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec. Height asks for 180 dp, which resolveSize caps at an
        // AT_MOST limit or replaces with an EXACTLY size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(DisplayUtils.dp(getContext(), 180), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        float pad = 12 * dp;
        float top = pad;
        paint.setTextSize(15 * dp);
        paint.setColor(0xFF333333);
        if (title != null) {
            canvas.drawText(title, pad, pad + 15 * dp, paint);
            top += 25 * dp;
        }
        float sum = 0;
        if (items != null) {
            for (PieChartItem item : items) {
                sum += item.value;
            }
        }
        // A null or empty list leaves sum at 0, and drawing ends here with the no-data text.
        if (sum <= 0) {
            paint.setColor(0xFF999999);
            canvas.drawText(getResources().getString(R.string.chat_no_data), pad, top + 15 * dp, paint);
            return;
        }
        // Example at density 1, for a 400 x 180 view with no title: top is 12, the height limit is
        // 180 - 12 - 12 = 156 and the width limit is 200 - 24 = 176. The pie is therefore 156
        // across, and the legend starts at x = 48 + 156 = 204.
        float size = Math.min(getHeight() - top - pad, getWidth() / 2f - 2 * pad);
        oval.set(2 * pad, top, 2 * pad + size, top + size);
        // Canvas angles run clockwise from three o'clock, so -90 starts at twelve.
        float start = -90;
        float legendX = 4 * pad + size;
        float legendY = top;
        paint.setTextSize(13 * dp);
        for (PieChartItem item : items) {
            // Example: values 30 and 10 sum to 40, giving sweeps of 270 and 90 degrees and legend
            // shares of 75% and 25%. Rounded shares need not add up to 100.
            float sweep = item.value * 360 / sum;
            paint.setColor(getResources().getColor(item.colorRes));
            canvas.drawArc(oval, start, sweep, true, paint);
            canvas.drawRect(legendX, legendY + 3 * dp, legendX + 10 * dp, legendY + 13 * dp, paint);
            paint.setColor(0xFF666666);
            canvas.drawText(item.label + " " + Math.round(item.value * 100 / sum) + "%",
                    legendX + 16 * dp, legendY + 13 * dp, paint);
            start += sweep;
            legendY += 22 * dp;
        }
    }
}
