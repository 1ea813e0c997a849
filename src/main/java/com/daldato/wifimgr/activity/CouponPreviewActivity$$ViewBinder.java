/*
 * Copies the views of the coupon preview layout into the eight fields of a CouponPreviewActivity
 * by resource id. Each view must be present, and the string argument names the field in the error
 * raised when one is missing. Text fields are cast to their declared types. unbind clears all
 * eight fields again, so bind must come first.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.wifient.R;

public class CouponPreviewActivity$$ViewBinder<T extends CouponPreviewActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.style_bg, "field 'styleBg'");
    // styleBg, stylePic and stylePic2 are declared as plain Views, so they are assigned without
    // castView. The other five fields go through castView to match their declared types.
    target.styleBg = view;
    view = finder.findRequiredView(source, R.id.style_num, "field 'styleNum'");
    target.styleNum = finder.castView(view, R.id.style_num, "field 'styleNum'");
    view = finder.findRequiredView(source, R.id.style_name, "field 'styleName'");
    target.styleName = finder.castView(view, R.id.style_name, "field 'styleName'");
    view = finder.findRequiredView(source, R.id.style_pic, "field 'stylePic'");
    target.stylePic = view;
    view = finder.findRequiredView(source, R.id.style_pic2, "field 'stylePic2'");
    target.stylePic2 = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  /**
   * Clears every field set in bind so the views can be released.
   */
  @Override public void unbind(T target) {
    target.styleBg = null;
    target.styleNum = null;
    target.styleName = null;
    target.stylePic = null;
    target.stylePic2 = null;
    target.name = null;
    target.desc = null;
    target.btnSave = null;
  }
}
