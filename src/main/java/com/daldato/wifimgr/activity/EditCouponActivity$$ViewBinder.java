/*
 * Connects the EditCouponActivity fields to views in its layout. bind looks up each view by id on
 * the given source and stores it in the matching field, and unbind clears the same fields. The
 * first nine fields are stored as plain View. The rest go through castView, which casts to the
 * field's declared type such as TextView or EditText. bind needs the layout to be in place
 * already, and the fields are null again after unbind.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.wifient.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class EditCouponActivity$$ViewBinder<T extends com.daldato.wifimgr.activity.EditCouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts how source is searched. Each lookup passes a description naming the field, so
   * a missing view or a wrong type fails with a message that says which field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three style containers and their picture views need only View methods, so they are
    // stored without a cast.
    view = finder.findRequiredView(source, R.id.style1, "field 'style1'");
    target.style1 = view;
    view = finder.findRequiredView(source, R.id.style2, "field 'style2'");
    target.style2 = view;
    view = finder.findRequiredView(source, R.id.style3, "field 'style3'");
    target.style3 = view;
    view = finder.findRequiredView(source, R.id.style1_pic2, "field 'style1Pic2'");
    target.style1Pic2 = view;
    view = finder.findRequiredView(source, R.id.style2_pic2, "field 'style2Pic2'");
    target.style2Pic2 = view;
    view = finder.findRequiredView(source, R.id.style3_pic2, "field 'style3Pic2'");
    target.style3Pic2 = view;
    view = finder.findRequiredView(source, R.id.style1_pic, "field 'style1Pic'");
    target.style1Pic = view;
    view = finder.findRequiredView(source, R.id.style2_pic, "field 'style2Pic'");
    target.style2Pic = view;
    view = finder.findRequiredView(source, R.id.style3_pic, "field 'style3Pic'");
    target.style3Pic = view;
    // From here on, each view is cast to its field's type; a layout view of an incompatible type
    // makes castView fail for that field.
    view = finder.findRequiredView(source, R.id.style1_num, "field 'style1Num'");
    target.style1Num = finder.castView(view, R.id.style1_num, "field 'style1Num'");
    view = finder.findRequiredView(source, R.id.style1_name, "field 'style1Name'");
    target.style1Name = finder.castView(view, R.id.style1_name, "field 'style1Name'");
    view = finder.findRequiredView(source, R.id.style2_num, "field 'style2Num'");
    target.style2Num = finder.castView(view, R.id.style2_num, "field 'style2Num'");
    view = finder.findRequiredView(source, R.id.style2_name, "field 'style2Name'");
    target.style2Name = finder.castView(view, R.id.style2_name, "field 'style2Name'");
    view = finder.findRequiredView(source, R.id.style3_num, "field 'style3Num'");
    target.style3Num = finder.castView(view, R.id.style3_num, "field 'style3Num'");
    view = finder.findRequiredView(source, R.id.style3_name, "field 'style3Name'");
    target.style3Name = finder.castView(view, R.id.style3_name, "field 'style3Name'");
    view = finder.findRequiredView(source, R.id.person_num, "field 'personNum'");
    target.personNum = finder.castView(view, R.id.person_num, "field 'personNum'");
    view = finder.findRequiredView(source, R.id.money_num, "field 'moneyNum'");
    target.moneyNum = finder.castView(view, R.id.money_num, "field 'moneyNum'");
    view = finder.findRequiredView(source, R.id.zhekou_num, "field 'zhekouNum'");
    target.zhekouNum = finder.castView(view, R.id.zhekou_num, "field 'zhekouNum'");
    view = finder.findRequiredView(source, R.id.thing_name, "field 'thingName'");
    target.thingName = finder.castView(view, R.id.thing_name, "field 'thingName'");
    view = finder.findRequiredView(source, R.id.coupon_title, "field 'title'");
    target.title = finder.castView(view, R.id.coupon_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.valid_time, "field 'validTime'");
    target.validTime = finder.castView(view, R.id.valid_time, "field 'validTime'");
    // Only the reference is bound here; the activity's onCreate attaches the preview click
    // listener.
    view = finder.findRequiredView(source, R.id.btn_preview, "field 'btnPreview'");
    target.btnPreview = finder.castView(view, R.id.btn_preview, "field 'btnPreview'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity keeps no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.style1 = null;
    target.style2 = null;
    target.style3 = null;
    target.style1Pic2 = null;
    target.style2Pic2 = null;
    target.style3Pic2 = null;
    target.style1Pic = null;
    target.style2Pic = null;
    target.style3Pic = null;
    target.style1Num = null;
    target.style1Name = null;
    target.style2Num = null;
    target.style2Name = null;
    target.style3Num = null;
    target.style3Name = null;
    target.personNum = null;
    target.moneyNum = null;
    target.zhekouNum = null;
    target.thingName = null;
    target.title = null;
    target.desc = null;
    target.validTime = null;
    target.btnPreview = null;
  }
}
