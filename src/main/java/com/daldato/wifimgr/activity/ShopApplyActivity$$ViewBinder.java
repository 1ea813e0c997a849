/*
 * Wires the views of the shop application layout into a ShopApplyActivity and clears them again.
 * bind looks up each required view by id, casts it to the field's type and stores it on the
 * target. It also attaches the sign-up click listener. unbind nulls the same set of fields.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.wifient.R;

import ellanix.SignUpClickListener;

public class ShopApplyActivity$$ViewBinder<T extends ShopApplyActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUname'");
        target.mTvUname = finder.castView(view, R.id.tv_username, "field 'mTvUname'");
        view = finder.findRequiredView(source, R.id.spn_wifi, "field 'mSpnWifi'");
        target.mSpnWifi = finder.castView(view, R.id.spn_wifi, "field 'mSpnWifi'");
        view = finder.findRequiredView(source, R.id.edt_wifi_psd, "field 'mEdtWifiPsd'");
        target.mEdtWifiPsd = finder.castView(view, R.id.edt_wifi_psd, "field 'mEdtWifiPsd'");
        view = finder.findRequiredView(source, R.id.spn_shop_type, "field 'mSpnShopType'");
        target.mSpnShopType = finder.castView(view, R.id.spn_shop_type, "field 'mSpnShopType'");
        view = finder.findRequiredView(source, R.id.edt_shop_name, "field 'mEdtShopName'");
        target.mEdtShopName = finder.castView(view, R.id.edt_shop_name, "field 'mEdtShopName'");
        view = finder.findRequiredView(source, R.id.edt_shop_address, "field 'mEdtShopAddress'");
        target.mEdtShopAddress = finder.castView(view, R.id.edt_shop_address,
                "field 'mEdtShopAddress'");
        view = finder.findRequiredView(source, R.id.edt_shop_mobile, "field 'mEdtShopMobile'");
        target.mEdtShopMobile = finder.castView(view, R.id.edt_shop_mobile,
                "field 'mEdtShopMobile'");
        view = finder.findRequiredView(source, R.id.iv_shop_img, "field 'mIvShopImg'");
        target.mIvShopImg = finder.castView(view, R.id.iv_shop_img, "field 'mIvShopImg'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        // The view with id line1 is the one stored in mLayoutChangeIcon; the field name and the id
        // differ, so look up this id, not the field name, when editing the layout.
        view = finder.findRequiredView(source, R.id.line1, "field 'mLayoutChangeIcon'");
        target.mLayoutChangeIcon = finder.castView(view, R.id.line1, "field 'mLayoutChangeIcon'");
        view = finder.findRequiredView(source, R.id.layout_to_login, "field 'mLayoutToLogin'");
        target.mLayoutToLogin = finder.castView(view, R.id.layout_to_login, "field 'mLayoutToLogin'");
        view = finder.findRequiredView(source, R.id.layout_is_login, "field 'mLayoutIsLogin'");
        target.mLayoutIsLogin = finder.castView(view, R.id.layout_is_login, "field 'mLayoutIsLogin'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
        target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
        view = finder.findRequiredView(source, R.id.btn_change_account, "field 'mBtnChangeAccount'");
        target.mBtnChangeAccount = finder.castView(view, R.id.btn_change_account,
                "field 'mBtnChangeAccount'");
        view = finder.findRequiredView(source, R.id.activity_apply_scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.activity_apply_scroll_view,
                "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.activity_apply_step_container,
                "field 'stepContainerView'");
        target.stepContainerView = finder.castView(view, R.id.activity_apply_step_container,
                "field 'stepContainerView'");
        // btn_sign_up is bound twice over: as the btnSignUp field and as the click target, which
        // is why its description names both the field and the method 'signUp'.
        view = finder.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method " +
                "'signUp'");
        target.btnSignUp = finder.castView(view, R.id.btn_sign_up, "field 'btnSignUp'");
        // The listener goes on the raw view returned by the lookup, not the cast field, and is
        // built with this binder and the target activity.
        view.setOnClickListener(new SignUpClickListener(this, target));
        view = finder.findRequiredView(source, R.id.activity_apply_login_wraper, "field 'loginWraper'");
        target.loginWraper = finder.castView(view, R.id.activity_apply_login_wraper,
                "field 'loginWraper'");
        view = finder.findRequiredView(source, R.id.activity_apply_title_logo_2, "field 'titleLogo2'");
        target.titleLogo2 = finder.castView(view, R.id.activity_apply_title_logo_2,
                "field 'titleLogo2'");

        view = finder.findRequiredView(source, R.id.activity_apply_title_logo_3, "field 'titleLogo3'");
        target.titleLogo3 = finder.castView(view, R.id.activity_apply_title_logo_3,
                "field 'titleLogo3'");
    }

    @Override
    public void unbind(T target) {
        target.mTvUname = null;
        target.mSpnWifi = null;
        target.mEdtWifiPsd = null;
        target.mSpnShopType = null;
        target.mEdtShopName = null;
        target.mEdtShopAddress = null;
        target.mEdtShopMobile = null;
        target.mIvShopImg = null;
        target.mBtnSubmit = null;
        target.mLayoutChangeIcon = null;
        target.mLayoutToLogin = null;
        target.mLayoutIsLogin = null;
        target.mBtnLogin = null;
        target.mBtnChangeAccount = null;
        target.scrollView = null;
        target.stepContainerView = null;
        target.btnSignUp = null;
        target.loginWraper = null;
        target.titleLogo2 = null;
        target.titleLogo3 = null;
    }
}
