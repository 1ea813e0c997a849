/*
 * Fills and clears EditAdPictureFragment's styleHelp field. bind looks up R.id.style_help in
 * source through the finder and casts it; unbind sets it to null.
 */
package com.daldato.wifimgr.fragment;

import android.view.View;

import com.baidu.wifient.R;

public class EditAdPictureFragment$$ViewBinder<T extends com.daldato.wifimgr.fragment.EditAdPictureFragment> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when style_help is absent, so styleHelp is set after bind.
		view = finder.findRequiredView(source, R.id.style_help, "field 'styleHelp'");
		// castView returns the found view as the field's type, TextView.
		target.styleHelp = finder.castView(view, R.id.style_help, "field 'styleHelp'");
	}

	@Override
	public void unbind(T target) {
		// unbind drops the view reference.
		target.styleHelp = null;
	}
}
