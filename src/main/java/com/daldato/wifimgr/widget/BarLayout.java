/*
 * Compound view that shows a titled bar chart of DataItem rates. Every constructor calls initView.
 * initView inflates the layout, binds the fields through the generated binder, and gives the chart
 * a fixed style: no legend, no y axes, no zoom, drag or highlight, and x labels at the bottom.
 * setChartData then builds one dataset from a list, labels bar i with item i, and redraws.
 */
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
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import ellanix.PercentValueFormatter;

import java.util.ArrayList;
import java.util.List;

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
        // Binding has to come before the mChart calls below, because mChart is null until it is
        // bound.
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
        l.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextSize(8f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.setDescription("");

        // Text the chart shows until setChartData gives it data.
        mChart.setNoDataText(getResources().getString(R.string.chat_no_data));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * textColor and barColor are color resource ids, resolved through getResources().getColor.
     * textColor fills the bars and their value text, while barColor only colors the shadow behind
     * each bar. An empty list gives empty data, so the no-data text shows. Each item's rate must
     * be non-null because floatValue is called on it.
     */
    public void setChartData(List<DataItem> items, int textColor, int barColor) {
        List<String> labels = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DataItem item = items.get(i);
            labels.add(item.item);
            // The bar's x index is its list position i, the same index as its label, so each bar
            // lines up with its own text.
            entries.add(new BarEntry(item.rate.floatValue(), i));
        }
        BarDataSet dataSet = new BarDataSet(entries, "y-label");
        dataSet.setBarShadowColor(getResources().getColor(barColor));
        dataSet.setColor(getResources().getColor(textColor));
        dataSet.setValueTextColor(getResources().getColor(textColor));
        dataSet.setValueTextSize(8f);
        dataSet.setValueFormatter(new PercentValueFormatter(this));
        dataSet.setDrawValues(true);

        // fewer bars get wider spacing
        if (items.size() < 10) {
            // Spacing shrinks as bars are added: 4 items give 100*(13-4)/13 ≈ 69.2 percent, and 9
            // items give 100*4/13 ≈ 30.8 percent. With 10 or more items the dataset's default
            // spacing stays.
            dataSet.setBarSpacePercent(100.0f * (13 - items.size()) / 13.0f);
        }

        BarData data = new BarData(labels, dataSet);

        mChart.setData(data);
        mChart.invalidate();
    }
}
