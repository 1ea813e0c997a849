/*
 * Connects WifiAnalyseActivity's eleven view fields to the layout and clears them again. bind
 * looks up each id in the source with findRequiredView, which fails when the id is missing, and
 * casts each result to the field's type. mask_view is the exception and is stored as a plain View.
 * unbind nulls the same eleven fields. Field and id names such as rb_threee must match the
 * activity and layout exactly, since the lookup is by R.id and the assignment by field name.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.wifient.R;

public class WifiAnalyseActivity$$ViewBinder<T extends WifiAnalyseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.first, "field 'firstTab'");
    target.firstTab = finder.castView(view, R.id.first, "field 'firstTab'");
    view = finder.findRequiredView(source, R.id.second, "field 'secondTab'");
    target.secondTab = finder.castView(view, R.id.second, "field 'secondTab'");
    view = finder.findRequiredView(source, R.id.third, "field 'thirdTab'");
    target.thirdTab = finder.castView(view, R.id.third, "field 'thirdTab'");
    view = finder.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.maskView = view;
    view = finder.findRequiredView(source, R.id.rg_conn_times, "field 'connTimesLayout'");
    target.connTimesLayout = finder.castView(view, R.id.rg_conn_times, "field 'connTimesLayout'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_layout, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.line_chart_layout, "field 'chartLayout'");
    target.chartLayout = finder.castView(view, R.id.line_chart_layout, "field 'chartLayout'");
    // rb_single and rb_threee are the two choices of rg_conn_times; the activity reads which one
    // is checked to pick the chart mode.
    view = finder.findRequiredView(source, R.id.rb_single, "field 'rb_single'");
    target.rb_single = finder.castView(view, R.id.rb_single, "field 'rb_single'");
    view = finder.findRequiredView(source, R.id.rb_threee, "field 'rb_threee'");
    target.rb_threee = finder.castView(view, R.id.rb_threee, "field 'rb_threee'");
    // loadingView is bound last but is the first view the activity uses when data loading starts.
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.firstTab = null;
    target.secondTab = null;
    target.thirdTab = null;
    target.maskView = null;
    target.connTimesLayout = null;
    target.scrollView = null;
    target.chartLayout = null;
    target.rb_single = null;
    target.rb_threee = null;
    target.loadingView = null;
  }
}
