/*
 * Shows a coupon as a preview card and lets the user save it. start places the CouponModel in the
 * intent under "DATA", and onCreate reads it back and styles the card from its template and type.
 * onClickSave only shows a message for test-mode sessions. Otherwise it disables the save button
 * and runs a SaveCouponTask on the shared executor. getCoupon exposes the coupon read in onCreate
 * to code outside the class.
 */
package com.daldato.wifimgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.wifient.R;
import com.baidu.wifient.util.ActivityUtilsKt;
import com.daldato.wifimgr.model.CouponModel;

import ellanix.AlertDialogBuilder;
import ellanix.BackStackListener;
import ellanix.BaseActivity;
import ellanix.Flags;
import ellanix.PreviewSaveClickListener;
import ellanix.SaveCouponTask;
import ellanix.SessionManager;
import ellanix.TabbedActivity;
import ellanix.TaskExecutor;
import ellanix.TitleBarHelper;

public class CouponPreviewActivity extends BaseActivity implements BackStackListener {
    private static final boolean debugMode = Flags.debugMode;

    @Bind(R.id.style_bg)
    View styleBg;
    @Bind(R.id.style_num)
    TextView styleNum;
    @Bind(R.id.style_name)
    TextView styleName;
    @Bind(R.id.style_pic)
    View stylePic;
    @Bind(R.id.style_pic2)
    View stylePic2;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.btn_save)
    public TextView btnSave;

    private CouponModel coupon;

    /**
     * Returns the coupon read from the intent. It is unset until onCreate has run.
     */
    public static CouponModel getCoupon(CouponPreviewActivity activity) {
        return activity.coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template_preview);

        ActivityUtilsKt.addWaterMark(this);

        // start stores the extra under this same key. The code below reads coupon's fields without
        // a null check, so the activity must be launched with this extra.
        coupon = (CouponModel)getIntent().getSerializableExtra("DATA");

        TitleBarHelper.setup(this, R.id.titlebar, "预览", this);

        // Same styling as the consume confirm dialog: templates 1 to 3 choose a background, and
        // other values keep the layout's default.
        if (coupon.template == 1) {
            styleBg.setBackgroundResource(R.drawable.template_style1);
        } else if (coupon.template == 2) {
            styleBg.setBackgroundResource(R.drawable.template_style2);
        } else if (coupon.template == 3) {
            styleBg.setBackgroundResource(R.drawable.template_style3);
        }
        // Types 1 and 2 show the rate with a label. Type 3 shows limit_good in smaller text with a
        // picture. Type 4 shows only the second picture. Any other type leaves the layout
        // untouched.
        if (coupon.coupon_type == 1) {
            styleNum.setText("" + coupon.rate);
            styleName.setText("代金券");
        } else if (coupon.coupon_type == 2) {
            styleNum.setText("" + coupon.rate);
            styleName.setText("折扣券");
        } else if (coupon.coupon_type == 3) {
            styleNum.setText(coupon.limit_good);
            styleNum.setTextSize(14);
            styleName.setVisibility(View.GONE);
            stylePic.setVisibility(View.VISIBLE);
        } else if (coupon.coupon_type == 4) {
            styleNum.setVisibility(View.GONE);
            styleName.setVisibility(View.GONE);
            stylePic2.setVisibility(View.VISIBLE);
        }
        name.setText(coupon.title);
        desc.setText(coupon.detail);

        btnSave.setOnClickListener(new PreviewSaveClickListener(this));
    }

    @Override
    public void onBackStack() {
        finish();
    }

    public void onClickSave(View v) {
        // A test-mode session gets only an explanatory dialog. Nothing is submitted and the save
        // button stays enabled.
        if (SessionManager.getInstance(this).isTestMode()) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.setMessage("\n演示帐号无法提交广告链接，请登录正式帐号\n");
            dialog.setPositiveButton(R.string.common_ok, null);
            dialog.show();
        } else {
            // Disabled first so repeated taps cannot submit the coupon twice while the task runs.
            btnSave.setEnabled(false);
            TaskExecutor.getInstance().execute(new SaveCouponTask(this));
        }
    }

    /**
     * Launches the preview for the given coupon, using the animated start of TabbedActivity or
     * BaseActivity when the context is one of these.
     */
    public static void start(Context context, CouponModel data) {
        Intent intent = new Intent(context, CouponPreviewActivity.class);
        intent.putExtra("DATA", data);
        if (context instanceof TabbedActivity) {
            ((TabbedActivity)context).startActivityWithAnim(intent);
        } else if (context instanceof BaseActivity) {
            ((BaseActivity)context).startActivityWithAnim(intent);
        } else {
            // Any other Context falls back to a plain startActivity with no animation.
            context.startActivity(intent);
        }
    }
}
