/*
 * Binds the shop-info screen's widgets and click handlers to a ShopInfoActivity and releases them
 * again. bind looks up each view by resource id in the given source object, casts it to the target
 * field's type and stores it, and attaches a click listener to the six clickable views. unbind
 * clears the same 28 fields. bind must run after the activity's layout is set, or the lookups
 * fail.
 */
package com.daldato.wifimgr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.wifient.R;

import ellanix.DeleteShopClick;
import ellanix.EditFormClick;
import ellanix.SelectIconClick;
import ellanix.ShowStatusLineClick;
import ellanix.SubmitClick;
import ellanix.ToShopAuthClick;

public class ShopInfoActivity$$ViewBinder<T extends ShopInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object obj) {
        // findRequiredView fails when the id is not in the inflated layout, and castView fails
        // when the view's class does not match the field. In both cases the description string
        // goes into the error message.
        target.iconView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_icon, "field 'iconView'"), R.id.frag_shop_manage_icon, "field 'iconView'");
        // A view that is both a field and a click target is looked up once and kept in a local
        // variable, so the same instance gets the cast and the listener.
        View view = finder.findRequiredView(obj, R.id.line1, "field 'selectIconView' and method 'selectIcon'");
        target.selectIconView = finder.castView(view, R.id.line1, "field 'selectIconView'");
        // Each listener gets both this binder and the target activity.
        view.setOnClickListener(new SelectIconClick(this, target));
        target.typeView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_type, "field 'typeView'"), R.id.frag_shop_manage_type, "field 'typeView'");
        target.nameView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_name, "field 'nameView'"), R.id.frag_shop_manage_name, "field 'nameView'");
        target.addressView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_address, "field 'addressView'"), R.id.frag_shop_manage_address, "field 'addressView'");
        target.mobileView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_mobile, "field 'mobileView'"), R.id.frag_shop_manage_mobile, "field 'mobileView'");
        target.ssidView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_ssid, "field 'ssidView'"), R.id.frag_shop_manage_ssid, "field 'ssidView'");
        target.pswView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_password, "field 'pswView'"), R.id.frag_shop_manage_password, "field 'pswView'");
        // The submit button stays hidden until edit mode is entered, but it is still required
        // here.
        View view2 = finder.findRequiredView(obj, R.id.frag_shop_manage_submit, "field 'submitView' and method 'submit'");
        target.submitView = finder.castView(view2, R.id.frag_shop_manage_submit, "field 'submitView'");
        view2.setOnClickListener(new SubmitClick(this, target));
        target.scrollView = finder.castView(finder.findRequiredView(obj, R.id.activity_apply_scroll_view, "field 'scrollView'"), R.id.activity_apply_scroll_view, "field 'scrollView'");
        target.failMsgView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_fail_msg, "field 'failMsgView'"), R.id.frag_shop_manage_fail_msg, "field 'failMsgView'");
        target.shopStatusView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_status, "field 'shopStatusView'"), R.id.frag_shop_manage_status, "field 'shopStatusView'");
        target.shopStatusMsgView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_status_msg, "field 'shopStatusMsgView'"), R.id.frag_shop_manage_status_msg, "field 'shopStatusMsgView'");
        target.shopAuthStatusView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_auth_status, "field 'shopAuthStatusView'"), R.id.frag_shop_manage_auth_status, "field 'shopAuthStatusView'");
        // The auth message view is a field and also a click target; tapping it leads to the
        // shop-auth flow.
        View view3 = finder.findRequiredView(obj, R.id.frag_shop_manage_auth_msg, "field 'shopAuthMsgView' and method 'toShopAuth'");
        target.shopAuthMsgView = finder.castView(view3, R.id.frag_shop_manage_auth_msg, "field 'shopAuthMsgView'");
        view3.setOnClickListener(new ToShopAuthClick(this, target));
        // The delete and edit buttons (below) follow the same pattern: one lookup shared by the
        // field and the listener.
        View view4 = finder.findRequiredView(obj, R.id.frag_shop_manage_delete, "field 'deleteBtn' and method 'deleteShop'");
        target.deleteBtn = finder.castView(view4, R.id.frag_shop_manage_delete, "field 'deleteBtn'");
        view4.setOnClickListener(new DeleteShopClick(this, target));
        target.shopCover = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_cover, "field 'shopCover'"), R.id.frag_shop_manage_cover, "field 'shopCover'");
        View view5 = finder.findRequiredView(obj, R.id.frag_shop_manage_edit, "field 'editBtn' and method 'editForm'");
        target.editBtn = finder.castView(view5, R.id.frag_shop_manage_edit, "field 'editBtn'");
        view5.setOnClickListener(new EditFormClick(this, target));
        target.editBtnWrapper = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_edit_btn_wrapper, "field 'editBtnWrapper'"), R.id.frag_shop_manage_edit_btn_wrapper, "field 'editBtnWrapper'");
        target.iconArrow = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_icon_arrow, "field 'iconArrow'"), R.id.frag_shop_manage_icon_arrow, "field 'iconArrow'");
        // The rows line2 to line6 are bound only so their backgrounds can be switched between
        // read-only and edit mode. line1 is bound above as selectIconView.
        target.line2 = finder.castView(finder.findRequiredView(obj, R.id.line2, "field 'line2'"), R.id.line2, "field 'line2'");
        target.line3 = finder.castView(finder.findRequiredView(obj, R.id.line3, "field 'line3'"), R.id.line3, "field 'line3'");
        target.line4 = finder.castView(finder.findRequiredView(obj, R.id.line4, "field 'line4'"), R.id.line4, "field 'line4'");
        target.line5 = finder.castView(finder.findRequiredView(obj, R.id.line5, "field 'line5'"), R.id.line5, "field 'line5'");
        target.line6 = finder.castView(finder.findRequiredView(obj, R.id.line6, "field 'line6'"), R.id.line6, "field 'line6'");
        target.typeArrowView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_type_arrow, "field 'typeArrowView'"), R.id.frag_shop_manage_type_arrow, "field 'typeArrowView'");
        target.ssidArrowView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_ssid_arrow, "field 'ssidArrowView'"), R.id.frag_shop_manage_ssid_arrow, "field 'ssidArrowView'");
        // After this, the status wrapper view is looked up only to attach the status-dialog
        // listener; no field keeps it, so unbind has nothing to clear for it.
        target.questionMarkView = finder.castView(finder.findRequiredView(obj, R.id.frag_shop_manage_question_mark, "field 'questionMarkView'"), R.id.frag_shop_manage_question_mark, "field 'questionMarkView'");
        ((View) finder.findRequiredView(obj, R.id.frag_shop_manage_status_wrapper, "method 'showStatusLine'")).setOnClickListener(new ShowStatusLineClick(this, target));
    }

    /**
     * Sets every view field bound in bind back to null so the activity no longer holds its views.
     * The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.iconView = null;
        target.selectIconView = null;
        target.typeView = null;
        target.nameView = null;
        target.addressView = null;
        target.mobileView = null;
        target.ssidView = null;
        target.pswView = null;
        target.submitView = null;
        target.scrollView = null;
        target.failMsgView = null;
        target.shopStatusView = null;
        target.shopStatusMsgView = null;
        target.shopAuthStatusView = null;
        target.shopAuthMsgView = null;
        target.deleteBtn = null;
        target.shopCover = null;
        target.editBtn = null;
        target.editBtnWrapper = null;
        target.iconArrow = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
        target.line5 = null;
        target.line6 = null;
        target.typeArrowView = null;
        target.ssidArrowView = null;
        target.questionMarkView = null;
    }
}
