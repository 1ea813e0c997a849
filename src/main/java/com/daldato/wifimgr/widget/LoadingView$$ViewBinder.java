/*
 * Binds LoadingView's seven views by id from the source and casts each one to its field type. It
 * also sends the refresh button's clicks to a RefreshClickListener built with this binder and the
 * target. findRequiredView throws if any id is missing, so the layout must contain all seven.
 * unbind nulls all seven fields.
 */
package com.daldato.wifimgr.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.baidu.wifient.R;

import ellanix.RefreshClickListener;

public class LoadingView$$ViewBinder<T extends LoadingView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_loading_shadow, "field 'shadowView'");
        target.shadowView = finder.castView(view, R.id.view_loading_shadow, "field 'shadowView'");
        view = finder.findRequiredView(source, R.id.view_loading_message, "field 'messageView'");
        target.messageView = finder.castView(view, R.id.view_loading_message, "field 'messageView'");
        view = finder.findRequiredView(source, R.id.errorMessage, "field 'errorMessage'");
        target.errorMessage = finder.castView(view, R.id.errorMessage, "field 'errorMessage'");
        view = finder.findRequiredView(source, R.id.view_loading_wrapper, "field 'loadingWrapper'");
        target.loadingWrapper = finder.castView(view, R.id.view_loading_wrapper, "field 'loadingWrapper'");
        // This one view backs both the field and the refresh click, so its description names both.
        view = finder.findRequiredView(source, R.id.view_refresh_btn, "field 'refreshBtn' and method 'refresh'");
        target.refreshBtn = finder.castView(view, R.id.view_refresh_btn, "field 'refreshBtn'");
        // The click listener is attached to the view found just above, before the next lookup
        // reuses the variable.
        view.setOnClickListener(new RefreshClickListener(this, target));
        view = finder.findRequiredView(source, R.id.view_net_error_wrapper, "field 'netErrorWrapper'");
        target.netErrorWrapper = finder.castView(view, R.id.view_net_error_wrapper, "field 'netErrorWrapper'");
        view = finder.findRequiredView(source, R.id.iv_net_error, "field 'netErrorImageView'");
        target.netErrorImageView = finder.castView(view, R.id.iv_net_error, "field 'netErrorImageView'");
    }

    @Override
    public void unbind(T target) {
        target.shadowView = null;
        target.messageView = null;
        target.errorMessage = null;
        target.loadingWrapper = null;
        target.refreshBtn = null;
        target.netErrorWrapper = null;
        target.netErrorImageView = null;
    }
}
