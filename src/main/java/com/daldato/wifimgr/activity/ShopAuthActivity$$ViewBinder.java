/*
 * Connects ShopAuthActivity's view fields to its layout and clears them again. bind looks up each
 * of the eight ids in the source with findRequiredView, which fails when the id is absent, and
 * casts every typed field to its declared type. The three ad_pic containers are stored as plain
 * Views. unbind sets the same eight fields back to null, so the views are no longer referenced
 * once the screen is torn down.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.wifient.R;

public class ShopAuthActivity$$ViewBinder<T extends ShopAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.ad_pic1, "field 'adPic1'");
    target.adPic1 = view;
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1'");
    target.ivPic1 = finder.castView(view, R.id.iv_pic1, "field 'ivPic1'");
    view = finder.findRequiredView(source, R.id.ad_pic2, "field 'adPic2'");
    target.adPic2 = view;
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2'");
    target.ivPic2 = finder.castView(view, R.id.iv_pic2, "field 'ivPic2'");
    view = finder.findRequiredView(source, R.id.ad_pic3, "field 'adPic3'");
    target.adPic3 = view;
    view = finder.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3'");
    target.ivPic3 = finder.castView(view, R.id.iv_pic3, "field 'ivPic3'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.auth_status, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.auth_status, "field 'statusView'");
  }

  @Override public void unbind(T target) {
    target.adPic1 = null;
    target.ivPic1 = null;
    target.adPic2 = null;
    target.ivPic2 = null;
    target.adPic3 = null;
    target.ivPic3 = null;
    target.btnOk = null;
    target.statusView = null;
  }
}
