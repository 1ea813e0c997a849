/*
 * Touch handler that drags a marker view along a line chart and snaps it to the nearest data point
 * on release. While the finger moves, the view's left margin follows the raw touch x. On release,
 * the chart finds the highlight under the view, converts that point's x index to pixels, centers
 * the view on it and highlights the value. Parent interception stays off from press to release, so
 * scrolling containers do not take over the drag.
 */
package ellanix;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.daldato.wifimgr.widget.LineChartLayout;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChartTouchListener implements View.OnTouchListener {

    final LineChartLayout layout;

    public LineChartTouchListener(LineChartLayout layoutParent) {
        layout = layoutParent;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        final float X = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Parents may intercept touches again once the gesture ends.
                layout.seekbar.getParent().requestDisallowInterceptTouchEvent(false);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.seekbar
                                .getLayoutParams();

                // The event x is relative to the view, so adding its left margin gives the chart
                // coordinate. 20 is the fixed y used for the lookup.
                Highlight high = layout.lineChart.getHighlightByTouchPoint(event.getX() + lp.leftMargin, 20f);
                if (high != null) {
                    int id = high.getXIndex();
                    // Only slot 0 matters: it holds the x index, and the transform overwrites it
                    // in place with the pixel position.
                    float val[] = new float[8];
                    val[0] = id;
                    val[1] = 0f;
                    val[2] = 0f;
                    val[3] = 0;
                    val[4] = 0f;
                    val[5] = 0f;
                    val[6] = 0f;
                    val[7] = 0f;
                    layout.lineChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(val);
                    // Example: with the point at 400 px and a 40 px wide view, a left margin of
                    // 380 centers the view on the point.
                    lp.setMargins((int) (val[0] - v.getWidth() / 2), 0, 0, lp.bottomMargin);
                    layout.seekbar.requestLayout();
                    layout.lineChart.highlightValue(id, 0);

                }
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                layout.seekbar.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true claims the gesture, so the later move and up events reach this
                // listener.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.seekbar
                                .getLayoutParams();
                // The raw x minus the layout's left position and half the view width puts the
                // view's center under the finger.
                lp.setMargins((int) (X - layout.getLeft() - v.getWidth() / 2), 0, 0,
                                lp.bottomMargin);
                layout.seekbar.requestLayout();
            }
            break;
        }
        return false;
    }
}
