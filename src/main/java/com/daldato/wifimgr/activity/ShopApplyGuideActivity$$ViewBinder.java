/*
 * Binds the OK button and the loading view of the shop apply guide screen and nulls both on
 * unbind.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.wifient.R;

public class ShopApplyGuideActivity$$ViewBinder<T extends ShopApplyGuideActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
        // btn_ok is declared as a plain View, so the found view is stored without a castView call.
        target.btn_ok = view;
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind(T target) {
        target.btn_ok = null;
        target.loading = null;
    }
}
