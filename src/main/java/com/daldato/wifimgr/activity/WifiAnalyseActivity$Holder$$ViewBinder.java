/*
 * Binds a WifiAnalyseActivity.Holder's date, once and three text views from the row view passed as
 * source, and nulls them on unbind. The once_count and three_count ids are also looked up in the
 * list header, which reuses them for column labels.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.wifient.R;

public class WifiAnalyseActivity$Holder$$ViewBinder<T extends WifiAnalyseActivity.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.once_count, "field 'once'");
    target.once = finder.castView(view, R.id.once_count, "field 'once'");
    view = finder.findRequiredView(source, R.id.three_count, "field 'three'");
    target.three = finder.castView(view, R.id.three_count, "field 'three'");
  }

  @Override public void unbind(T target) {
    target.date = null;
    target.once = null;
    target.three = null;
  }
}
