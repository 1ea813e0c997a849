/*
 * Chart marker popup that shows the highlighted entry's value and, for plain entries, a date taken
 * from a list of x-axis labels. refreshContent fills the two text views before drawing. drawMarker
 * then centers the popup above the point, clamps it inside the canvas with fixed padding, and
 * moves it below the point when there is no room above. Dates appear only after setXVals has
 * supplied the labels.
 */
package ellanix;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.baidu.wifient.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class ChartMarkerView extends MarkerView {

    private TextView contentView;
    private TextView dateView;
    private          List<String>      xValues;
    private final int                  horizontalPadding;
    private final int                  verticalPadding;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Padding is converted from 10dp and 5dp once, so the clamping in drawMarker works in
        // pixels.
        horizontalPadding = DimensionUtils.dpToPx(context, 10);
        verticalPadding = DimensionUtils.dpToPx(context, 5);
        contentView = findViewById(R.id.tvContent);
        dateView = findViewById(R.id.tv_date);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        if (entry instanceof ChartValueEntry) {
            ChartValueEntry valueEntry = (ChartValueEntry) entry;
            // Aggregate entries show their total with no decimals and with thousands separators,
            // and the date text keeps whatever it showed before.
            contentView.setText("" + Utils.formatNumber(valueEntry.getTotal(), 0, true));
        } else {
            contentView.setText("连接用户数：" + (int) entry.getValue());
            // The check skips the date when no labels are set or the index is past the list, and
            // the previous date text stays.
            if (xValues != null && entry.getXIndex() < xValues.size()) {
                dateView.setText("日期：" + xValues.get(entry.getXIndex()));
            }
        }
    }

    @Override
    public int getXOffset() {
        // center the marker horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        // this is the offest that allows the marker to
        // render
        // above the selected value
        return -getHeight();
    }

    @Override
    public void drawMarker(Canvas canvas, float posX, float posY) {
        // take offsets into account
        float x = getXOffset() + posX;
        if (x < horizontalPadding) {
            x = horizontalPadding;
        }
        int limit = canvas.getWidth() - horizontalPadding;
        // Example: with a 1080 px canvas, padding 10, a 300 px marker and x at 900, 1200 is
        // greater than 1070, so x becomes 770.
        if ((getWidth() + x) > limit) {
            x = limit - getWidth();
        }
        int h = getHeight();
        // The marker goes above the point when it fits there with padding, and below the point
        // otherwise.
        if (posY > (h + verticalPadding)) {
            posY = posY - (h + verticalPadding);
        } else {
            posY = posY + verticalPadding;
        }

        canvas.translate(x, posY);
        draw(canvas);
        // Undoing the translation restores the canvas for whatever the chart draws next.
        canvas.translate(-x, -posY);
    }

    public void setXVals(List<String> xValList) {
        xValues = xValList;
    }
}
