/*
 * Copies the two pie layouts, two bar layouts and the loading view of the crowd screen into a
 * CrowdAnalyseActivity's fields by resource id. Each view is required and is cast to its field's
 * type, and the string argument names the field in the error raised when one is missing. unbind
 * clears the same five fields.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.wifient.R;

public class CrowdAnalyseActivity$$ViewBinder<T extends CrowdAnalyseActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pie_layout_gender, "field 'genderPie'");
    target.genderPie = finder.castView(view, R.id.pie_layout_gender, "field 'genderPie'");
    view = finder.findRequiredView(source, R.id.pie_layout_academic, "field 'academicPie'");
    target.academicPie = finder.castView(view, R.id.pie_layout_academic, "field 'academicPie'");
    view = finder.findRequiredView(source, R.id.bar_layout_age, "field 'ageBar'");
    target.ageBar = finder.castView(view, R.id.bar_layout_age, "field 'ageBar'");
    view = finder.findRequiredView(source, R.id.bar_layout_industry, "field 'industryBar'");
    target.industryBar = finder.castView(view, R.id.bar_layout_industry, "field 'industryBar'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Clears each field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.genderPie = null;
    target.academicPie = null;
    target.ageBar = null;
    target.industryBar = null;
    target.loadingView = null;
  }
}
