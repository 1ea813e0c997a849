package com.daldato.wifimgr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.wifient.R;
import com.daldato.wifimgr.model.DataItem;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;

import ellanix.PercentValueFormatter;
import ellanix.azb;
import ellanix.azc;
import ellanix.azd;

import java.util.ArrayList;
import java.util.List;

/**
 * Display-only bar chart with a title. Zoom, drag, scale and highlight are all switched off.
 */
public class BarLayout extends LinearLayout {

    @Bind(R.id.chart)
    BarChart mChart;

    @Bind(R.id.chart_title)
    TextView titleView;

    public BarLayout(Context context) {
        super(context);
        initView(context);
    }

    public BarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public BarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    void initView(Context context) {
        View.inflate(context, R.layout.bar_layout, this);
        // Binding must come after inflate. The required views are not children before that, and
        // binding would then throw.
        ButterKnife.bind(this);

        mChart.setDrawGridBackground(false);

        mChart.setDrawBarShadow(true);
        mChart.setDrawValueAboveBar(true);
        mChart.setHighlightEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawBorders(false);

        Legend l = mChart.getLegend();
        l.e(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.b(false);
        xAxis.a(XAxisPosition.BOTTOM);
        xAxis.a(false);
        xAxis.d(true);
        xAxis.b(8f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.e(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.e(false);

        mChart.setDescription("");

        mChart.setNoDataText(getResources().getString(R.string.chat_no_data));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Each item becomes one bar at x index i, labelled with item.item. The colour arguments are
     * resource ids, resolved here.
     */
    public void setChartData(List<DataItem> items, int textColor, int barColor) {
        List<String> labels = new ArrayList<>();
        List<azd> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DataItem item = items.get(i);
            labels.add(item.item);
            entries.add(new azd(item.rate.floatValue(), i));
        }
        azc dataSet = new azc(entries, "y-label");
        dataSet.a(getResources().getColor(barColor));
        dataSet.e(getResources().getColor(textColor));
        dataSet.g(getResources().getColor(textColor));
        dataSet.b(8f);
        dataSet.a(new PercentValueFormatter(this));
        dataSet.a(true);

        // fewer bars get wider spacing
        if (items.size() < 10) {
            // 4 items give 100 * 9 / 13 ≈ 69.2 and 9 items give ≈ 30.8. From 10 items on, the
            // dataset's default is kept.
            dataSet.a(100.0f * (13 - items.size()) / 13.0f);
        }

        azb data = new azb(labels, dataSet);

        mChart.setData(data);
        // Redraws with the new data.
        mChart.invalidate();
    }
}
