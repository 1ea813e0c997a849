/*
 * Compound view that draws a daily Wi-Fi statistics line chart with a bar view placed over it.
 * initView inflates, binds and styles the chart, then gives the bar a touch listener.
 * setStatisData handles null input by clearing the chart, hiding the bar and showing an error
 * text. Otherwise it plots one count per item under MM/dd labels, passes the labels to the marker
 * view, and adds limit lines from the left axis entries. It then moves the bar over the first
 * point and redraws.
 */
package com.daldato.wifimgr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.wifient.R;
import com.daldato.wifimgr.model.WifiStatisItem;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import ellanix.ChartMarkerView;
import ellanix.LineChartTouchListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartLayout extends FrameLayout {
    @Bind(R.id.chart)
    public LineChart lineChart;
    @Bind(R.id.seekbar)
    public View seekbar;

    /**
     * dateFormat parses each item's date text in year-month-day digits, and labelFormat turns the
     * parsed date into the short axis label.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private final SimpleDateFormat labelFormat = new SimpleDateFormat("MM/dd");

    public LineChartLayout(Context context) {
        super(context);
        initView(context);
    }

    public LineChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LineChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    void initView(Context context) {
        View.inflate(context, R.layout.line_chart_layout, this);
        ButterKnife.bind(this);

        // configureChart must run after binding because it uses lineChart. It also installs the
        // ChartMarkerView that setStatisData later casts.
        configureChart();

        seekbar.setOnTouchListener(new LineChartTouchListener(this));
    }


    /**
     * A null list is treated as the error case. isConnected chooses wifi_conn or wifi_3conn for
     * every item. An empty list still shows the bar and leaves the chart with no entries.
     */
    public void setStatisData(List<WifiStatisItem> wifiStatisItems, boolean isConnected) {
        if (wifiStatisItems == null) {
            seekbar.setVisibility(GONE);
            lineChart.clear();
            // The error text replaces the usual no-data text. The other branch puts the usual text
            // back, so a later successful call restores it.
            lineChart.setNoDataText(getResources().getString(R.string.update_download_error_http));
        } else {
            seekbar.setVisibility(VISIBLE);
            lineChart.setNoDataText(getResources().getString(R.string.chat_no_data));

            List<String> xVals = new ArrayList<>();
            List<Entry> lineEntries1 = new ArrayList<>();

            for (int i = 0; i < wifiStatisItems.size(); i++) {
                WifiStatisItem item = wifiStatisItems.get(i);
                // The entry's x index is its position i, the same index as its label in xVals.
                lineEntries1.add(new Entry(isConnected ? item.wifi_conn : item.wifi_3conn, i));
                try {
                    xVals.add(labelFormat.format(dateFormat.parse(item.date)));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unparseable date gets an empty label, so xVals stays the same length as
                    // the entries and the indexes still match.
                    xVals.add("");
                }
            }

            // create a dataset
            LineDataSet set1 = new LineDataSet(lineEntries1, "y1-label");
            set1.setLineWidth(2.0f);
            set1.setColor(0xfff0b6b2);

            set1.setCircleColor(0xffffbdb5);
            set1.setCircleSize(5.0f);
            set1.setDrawCircleHole(false);

            LineData data = new LineData(xVals, set1);
            data.setDrawValues(false);

            // update chart
            ((ChartMarkerView) lineChart.getMarkerView()).setXVals(xVals);
            // The marker gets the labels before the data is set. The cast works only because
            // configureChart installed a ChartMarkerView.
            lineChart.setData(data);

            YAxis leftAxis = lineChart.getAxisLeft();
            // Earlier limit lines are removed first so repeated calls do not stack them.
            leftAxis.removeAllLimitLines();

            // a limit line at every third axis entry
            LimitLine ll;
            float value;
            // With mEntryCount = 7, ytimes = 2 and lines go at mEntries[2], mEntries[4] and
            // mEntries[6]. The loop stops at i = 4 because 8 is not below 7. With mEntryCount = 4,
            // ytimes = 1 and lines go at mEntries[1] to mEntries[3]. Below 3, no line is added.
            if (leftAxis.mEntryCount >= 3) {
                int ytimes = leftAxis.mEntryCount / 3;
                int i = 1;
                do {
                    // Each line sits at an existing axis entry value, drawn gray and 1 wide with
                    // an empty label.
                    value = leftAxis.mEntries[i * ytimes];
                    ll = new LimitLine(value, "");
                    ll.setLineColor(0xff6d6d6d);
                    ll.setLineWidth(1f);
                    leftAxis.addLimitLine(ll);
                    i++;
                } while (i * ytimes < leftAxis.mEntryCount);
            }

            updateSeekbar();

            lineChart.invalidate();
        }
    }

    /**
     * pts holds four (x, y) pairs of zeros. pointValuesToPixel converts them in place, so pts[0]
     * becomes the pixel x of x index 0, the first entry. The left margin centres the bar on that x
     * by subtracting half its width, and the bottom margin is kept. Before the bar has been laid
     * out its width is 0, so the margin is the raw pixel x. Passing x index -1 to highlightValue
     * clears any current highlight.
     */
    private void updateSeekbar() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) seekbar.getLayoutParams();
        float[] pts = new float[8];
        lineChart.getTransformer(AxisDependency.LEFT).pointValuesToPixel(pts);
        layoutParams.setMargins((int) (pts[0] - seekbar.getWidth() / 2), 0, 0, layoutParams.bottomMargin);
        seekbar.requestLayout();

        lineChart.highlightValue(-1, 0);
    }

    private void configureChart() {
        lineChart.setExtraLeftOffset(15f);
        lineChart.setExtraRightOffset(15f);
        lineChart.setMarkerView(new ChartMarkerView(getContext(), R.layout.custom_marker_view));
        // Touch is off on the chart itself, so interaction comes only through the bar view's touch
        // listener.
        lineChart.setTouchEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setPinchZoom(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDescription("");
        lineChart.setNoDataText(getResources().getString(R.string.chat_no_data));
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        // The left axis keeps thin gray grid lines but draws no labels or axis line. The extra
        // offsets of 15 on each side keep edge points and labels clear of the borders.
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(0xffd7d7d7);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);
    }
}
