/*
 * Copies the views of a layout into the five fields of a CouponConsumeActivity, looking each one
 * up by resource id as required and casting it to the field's type. The string argument names the
 * field in the error raised when a view is missing. unbind clears the same five fields, so bind
 * must run before the fields are read and unbind after they are no longer needed.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.wifient.R;

public class CouponConsumeActivity$$ViewBinder<T extends CouponConsumeActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view = finder.findRequiredView(source, R.id.warn, "field 'warn'");
    target.warn = finder.castView(view, R.id.warn, "field 'warn'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.scan, "field 'scan'");
    // The scan field is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.scan = view;
  }

  /**
   * Clears every field that bind set, releasing the references to the views.
   */
  @Override public void unbind(T target) {
    target.btn_ok = null;
    target.warn = null;
    target.code = null;
    target.loading = null;
    target.scan = null;
  }
}
