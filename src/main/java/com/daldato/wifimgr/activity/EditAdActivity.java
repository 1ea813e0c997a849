/*
 * Runs a three-page wizard for creating or editing an ad. onCreate takes the AdModel from the
 * intent extras or starts a blank one, then either builds the pager at once or first runs
 * FetchCouponTask when the model names a coupon that is not loaded. Page changes go to
 * EditAdPageListener, which, along with the task and the exit dialog's listener, reaches private
 * state through the static accessors. validateStep checks the fields each page owns. finish is
 * guarded so a normal exit asks for confirmation, while confirmFinish and finishDirectly close
 * without asking.
 */
package com.daldato.wifimgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.wifient.R;
import com.baidu.wifient.util.ActivityUtilsKt;
import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.fragment.EditAdPictureFragment;
import com.daldato.wifimgr.model.AdModel;
import com.daldato.wifimgr.model.ShopInfo;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import ellanix.AlertDialogBuilder;
import ellanix.AppHelper;
import ellanix.BackStackListener;
import ellanix.EditAdClickListener;
import ellanix.EditAdFragment;
import ellanix.EditAdConfirmFragment;
import ellanix.FetchCouponTask;
import ellanix.Flags;
import ellanix.SingleActivity;
import ellanix.EditAdPageListener;
import ellanix.TabbedActivity;
import ellanix.TaskExecutor;
import ellanix.TitleBarHelper;

import java.io.Serializable;

public class EditAdActivity extends TabbedActivity implements BackStackListener {
    private static final boolean debugEnabled = Flags.debugMode;
    public AdModel adModel;
    /**
     * Index of the current wizard page, starting at the first page (0); in the shown code it is
     * read and written only through getStep and setStep.
     */
    private int step = 0;
    /**
     * Set by confirmFinish; while it is false, finish shows the exit dialog instead of closing.
     */
    private boolean finishConfirmed = false;

    // Accessors used by the listener and task classes.
    public static void setupPagerOf(EditAdActivity activity) {
        activity.setupPager();
    }

    /**
     * Returns false after showing a toast when the page's required fields are missing; see
     * validateStep for the checks per page.
     */
    public static boolean validateStepOf(EditAdActivity activity, int step) {
        return activity.validateStep(step);
    }

    public static int getStep(EditAdActivity activity) {
        return activity.step;
    }

    /**
     * Returns the stored value so a caller can assign it and use it in one expression.
     */
    public static int setStep(EditAdActivity activity, int step) {
        activity.step = step;
        return step;
    }

    /**
     * Closes through superFinish, which skips the confirmation dialog in finish.
     */
    public static void finishDirectly(EditAdActivity activity) {
        activity.superFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        ActivityUtilsKt.addWaterMark(this);

        // If the bundle is absent or has no "AD_MODEL" entry, adModel stays null and the next
        // check starts a blank model for a new ad.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("AD_MODEL");
            if (serializable != null) {
                adModel = (AdModel) serializable;
            }
        }
        if (adModel == null) {
            adModel = new AdModel();
        }
        // An empty ad_id marks an ad that is not yet saved, so the title reads as a new ad;
        // otherwise it reads as editing.
        TitleBarHelper.initTitleBar(this, R.id.titlebar, TextUtils.isEmpty(adModel.ad_id) ? "新建广告" : "编辑广告", this);
        // When the model has a coupon id above zero but no coupon object, the coupon is fetched
        // first and the pager is not built here; setupPagerOf is the static entry for building it
        // from outside.
        if (adModel.coupon == null && adModel.couponId > 0) {
            TaskExecutor.getInstance().execute(new FetchCouponTask(this));
        } else {
            setupPager();
        }
    }

    private void setupPager() {
        // The order of these pages sets the step indices that validateStep uses: 0 is basic info,
        // 1 is ad material, 2 is confirm and submit.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("基本信息", EditAdFragment.class));
        pages.add(FragmentPagerItem.of("广告制作", EditAdPictureFragment.class));
        pages.add(FragmentPagerItem.of("确认提交", EditAdConfirmFragment.class));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);
        // The page-change listener gets this activity, the adapter and the pager, so page switches
        // are handled outside this class.
        viewPagerTab.setOnPageChangeListener(new EditAdPageListener(this, adapter, viewPager));
    }

    /**
     * Checks run in order and stop at the first failure with a single toast. For example, step 0
     * with a name and both dates but business_id -1 reports the missing shop and returns false.
     * Negative ids mean nothing was chosen, and 0 passes. Step 2 or any other index has no checks
     * and returns true.
     */
    private boolean validateStep(int step) {
        if (step == 0) {
            if (TextUtils.isEmpty(adModel.adname)) {
                AppHelper.showToast("请填写广告名称", Toast.LENGTH_SHORT);
                return false;
            }
            if (TextUtils.isEmpty(adModel.showStart) || TextUtils.isEmpty(adModel.showEnd)) {
                AppHelper.showToast("请填写投放日期", Toast.LENGTH_SHORT);
                return false;
            }
            if (adModel.business_id < 0) {
                AppHelper.showToast("请选择投放店铺", Toast.LENGTH_SHORT);
                return false;
            }
            if (adModel.ad_type < 0) {
                AppHelper.showToast("请选择广告位置", Toast.LENGTH_SHORT);
                return false;
            }
        }
        if (step == 1) {
            if (TextUtils.isEmpty(adModel.picture)) {
                AppHelper.showToast("请选择广告素材", Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_ad;
    }

    @Override
    protected String getDefaultTab() {
        return "DefaultFragment";
    }

    @Override
    public void onBackStack()
    {
        // Back navigation goes through finish, so it shows the exit dialog unless the exit was
        // confirmed.
        finish();
    }

    public static void start(Context context, AdModel model) {
        // Does nothing when the shop list is null or empty. If there are shops but none is
        // authorized, it opens shop authorization for the first online shop instead of the editor.
        if (WifiApplication.getApp().shopList != null && WifiApplication.getApp().shopList.size() > 0) {
            if (ShopInfo.hasAuthShop()) {
                Intent starter = new Intent(context, EditAdActivity.class);
                // A null model adds no extra, so onCreate starts a blank AdModel.
                if (model != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AD_MODEL", model);
                    starter.putExtras(bundle);
                }
                // Both custom activity types launch with their own transition animation; any other
                // context uses a plain startActivity.
                if (context instanceof TabbedActivity) {
                    ((TabbedActivity) context).startActivityWithAnim(starter);
                } else if (context instanceof SingleActivity) {
                    ((SingleActivity) context).startActivityWithAnim(starter);
                } else {
                    context.startActivity(starter);
                }
            } else {
                ShopAuthActivity.start(context, ShopInfo.getFirstOnlineShop());
            }
        }
    }

    @Override
    public void finish() {
        // Without confirmation, this shows a dialog warning that the information will not be
        // saved. EditAdClickListener handles the OK button, and the negative button has no
        // listener and only dismisses.
        if (finishConfirmed) {
            super.finish();
        } else {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.setMessage("\n确定退出？退出后信息将不会保存\n");
            dialog.setPositiveButton(R.string.common_ok, new EditAdClickListener(this));
            dialog.setNegativeButton(0, null);
            dialog.show();
        }
    }

    public void confirmFinish() {
        // The flag must be set before calling finish, otherwise finish would show the dialog
        // again.
        finishConfirmed = true;
        finish();
    }

    /**
     * Calls the parent's finish directly, bypassing the override, so the activity closes with no
     * dialog.
     */
    private void superFinish() {
        super.finish();
    }
}
