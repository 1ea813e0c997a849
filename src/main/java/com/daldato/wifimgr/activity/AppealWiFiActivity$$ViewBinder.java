/*
 * Binds AppealWiFiActivity's four view fields and three click handlers by resource id, then clears
 * the fields on unbind. The description strings name the field or method behind each id, so a
 * lookup failure can point to it.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.wifient.R;

public class AppealWiFiActivity$$ViewBinder<T extends com.daldato.wifimgr.activity.AppealWiFiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so every id bound here must
    // exist in it.
    view = finder.findRequiredView(source, R.id.frag_appeal_website, "field 'websiteView'");
    target.websiteView = finder.castView(view, R.id.frag_appeal_website, "field 'websiteView'");
    view = finder.findRequiredView(source, R.id.frag_appeal_wifi_ssid, "field 'ssidView' and method 'selectSsid'");
    target.ssidView = finder.castView(view, R.id.frag_appeal_wifi_ssid, "field 'ssidView'");
    // The SSID view is kept as a field and also opens the SSID picker. The debouncing listener
    // drops a second click that arrives straight after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.selectSsid();
      }
    });
    view = finder.findRequiredView(source, R.id.frag_appeal_wifi_psd, "field 'psdView'");
    target.psdView = finder.castView(view, R.id.frag_appeal_wifi_psd, "field 'psdView'");
    view = finder.findRequiredView(source, R.id.frag_appeal_faq, "field 'faqView'");
    target.faqView = finder.castView(view, R.id.frag_appeal_faq, "field 'faqView'");
    // The FAQ trigger and the submit button get only a click handler, with no field.
    view = finder.findRequiredView(source, R.id.frag_appeal_faq_1, "method 'showFaq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showFaq();
      }
    });
    view = finder.findRequiredView(source, R.id.frag_appeal_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.submit();
      }
    });
  }

  /**
   * Only the four fields are nulled. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.websiteView = null;
    target.ssidView = null;
    target.psdView = null;
    target.faqView = null;
  }
}
