/*
 * ButterKnife binder that finds BarLayout's chart and title views in the source by id and casts
 * them into its fields. unbind clears both fields. findRequiredView throws when an id is missing,
 * and its message carries the quoted field description.
 */
package com.daldato.wifimgr.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.baidu.wifient.R;

public class BarLayout$$ViewBinder<T extends BarLayout> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
        target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
        view = finder.findRequiredView(source, R.id.chart_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.chart_title, "field 'titleView'");
    }

    @Override
    public void unbind(T target) {
        target.mChart = null;
        target.titleView = null;
    }
}
