/*
 * A guide screen placed in front of shop-owner pages. It reads an optional target class name and
 * title from the launching intent, and sets up the title bar and OK button. A logged-in user with
 * no online shop who confirms is sent to ShopApplyActivity. A logged-out user is sent to login
 * with request code 1, and a successful login result shows the loading view and starts two
 * background tasks. startTargetOrGuide is the static entry that opens the target page directly
 * when allowed, or this guide otherwise.
 */
package com.daldato.wifimgr.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.baidu.wifient.R;
import com.daldato.wifimgr.activity.sapi.LoginActivity;
import com.daldato.wifimgr.model.ShopInfo;
import com.daldato.wifimgr.widget.LoadingView;

import ellanix.BackStackListener;
import ellanix.MessageSaveTask;
import ellanix.ShopApplyGuideOkListener;
import ellanix.ShopRequestTask;
import ellanix.SessionManager;
import ellanix.SingleActivity;
import ellanix.TabbedActivity;
import ellanix.TaskExecutor;
import ellanix.TitleBarHelper;
import ellanix.WifiStatCollector;

public class ShopApplyGuideActivity extends SingleActivity implements BackStackListener {

    /**
     * Stays null when the intent has no TARGET_CLASS extra or the named class cannot be loaded.
     */
    private Class targetClass;

    @Bind(R.id.btn_ok)
    View btn_ok;
    @Bind(R.id.loading)
    public LoadingView loading;

    public static Class getTargetClass(ShopApplyGuideActivity activity) {
        return activity.targetClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_apply_guide);

        //find target class
        if (getIntent().hasExtra("TARGET_CLASS")) {
            try {
                // The extra holds a fully qualified class name, as written by startTargetOrGuide;
                // a lookup failure is only logged.
                targetClass = Class.forName(getIntent().getStringExtra("TARGET_CLASS"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Falls back to an empty title when no TITLE extra is given.
        String title = (getIntent().hasExtra("TITLE")) ? getIntent().getStringExtra("TITLE") : "";
        TitleBarHelper.setup(this, R.id.titlebar, title, this);

        btn_ok.setOnClickListener(new ShopApplyGuideOkListener(this));

    }

    /**
     * Shows the loading view first, then queues the shop request and message save tasks on the
     * shared executor.
     */
    private void loadData() {
        loading.showLoading();
        TaskExecutor.getInstance().execute(new ShopRequestTask(this));
        TaskExecutor.getInstance().execute(new MessageSaveTask(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the login launch in onClickOk, so only a successful login
        // triggers the data load.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 登录成功
            loadData();
        }
    }

    @Override
    public void onBackStack() {
        finish();
    }

    /**
     * The event is counted on every press. When the user is logged in and already has an online
     * shop, this method starts nothing and leaves the guide open.
     */
    public void onClickOk(View v) {
        WifiStatCollector.getInstance(this).countEvent("m_asg");
        if (SessionManager.getInstance(this).isLoggedIn()) {
            if (!ShopInfo.hasOnlineShop()) {
                // 没有一个店铺，跳转到申请店铺页面
                startActivityWithAnim(new Intent(this, ShopApplyActivity.class));
                finish();
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResultWithAnim(intent, 1);
        }
    }

    /**
     * 登录并且有店铺: 进入目标页面 其他: 进入店主说明页面
     * @param from
     *            context
     * @param targetClass
     *            目标页面. may be null
     */
    public static void startTargetOrGuide(Context from, Class targetClass, String title) {
        Intent intent;
        // All three conditions must hold for a direct jump. Otherwise the guide is opened and
        // carries the target's name and the title, so the guide can use them.
        if (SessionManager.getInstance(from).isLoggedIn() && ShopInfo.hasOnlineShop() && targetClass != null) {
            intent = new Intent(from, targetClass);
        } else {
            intent = new Intent(from, ShopApplyGuideActivity.class);
            if (targetClass != null) {
                intent.putExtra("TARGET_CLASS", targetClass.getName());
            }
            if (title != null) {
                intent.putExtra("TITLE", title);
            }
        }
        // Activity subclasses that offer an animated start use it; any other Context falls back to
        // a plain startActivity.
        if (from instanceof TabbedActivity) {
            ((TabbedActivity)from).startActivityWithAnim(intent);
        } else if (from instanceof SingleActivity) {
            ((SingleActivity)from).startActivityWithAnim(intent);
        } else {
            from.startActivity(intent);
        }
    }

}
