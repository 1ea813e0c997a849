/*
 * Binds LineChartLayout's chart and seek-bar view from the source by id. The chart is cast to its
 * field type, the seek bar is stored as a plain View, and unbind nulls both.
 */
package com.daldato.wifimgr.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.baidu.wifient.R;

public class LineChartLayout$$ViewBinder<T extends LineChartLayout> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chart, "field 'lineChart'");
        target.lineChart = finder.castView(view, R.id.chart, "field 'lineChart'");
        view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
        target.seekbar = view;
    }

    @Override
    public void unbind(T target) {
        target.lineChart = null;
        target.seekbar = null;
    }
}
