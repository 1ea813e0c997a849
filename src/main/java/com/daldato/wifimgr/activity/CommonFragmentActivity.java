/*
 * Hosts one fragment, whose class, tag, arguments and title all come from intent extras, under a
 * title bar. createIntent fills the activity name, the optional title and the fragment class.
 * onCreate reads them back, falls back to the "DefaultFragment" tag, shows the fragment and hides
 * the title bar when no title was given.
 */
package com.daldato.wifimgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.baidu.wifient.R;

import ellanix.TabbedActivity;
import ellanix.TitleBarHelper;

public class CommonFragmentActivity extends TabbedActivity {

    private String fragmentInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activityName is assigned before super.onCreate, so it is already set while the
        // superclass's onCreate runs.
        activityName = getIntent().getStringExtra("extra.activityname");
        super.onCreate(savedInstanceState);

        fragmentInfo = getIntent().getStringExtra("extra.fraginfo");
        if (fragmentInfo == null) {
            fragmentInfo = "DefaultFragment";
        }

        String title = getIntent().getStringExtra("extra.title");
        // The fragment class comes from an unchecked cast of a Serializable extra. The argument
        // bundle is optional.
        Class<? extends Fragment> clazz = (Class<? extends Fragment>) getIntent().getSerializableExtra("extra.fragcls");
        showFragment(R.id.fragment, fragmentInfo, clazz, getIntent().getBundleExtra("extra.fragparam"));

        // An empty or missing title hides the title bar instead of showing a blank one.
        if (TextUtils.isEmpty(title)) {
            TitleBarHelper.getTitleBar(this, R.id.titlebar).setVisibility(View.GONE);
        } else {
            TitleBarHelper.setupTitleBar(this, R.id.titlebar, title, this);
        }
    }

    @Override
    public void onBackStack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_fragment_activity;
    }

    @Override
    protected String getDefaultTab() {
        return fragmentInfo;
    }


    /**
     * An empty name falls back to the fragment class name. A titleId of 0 adds no title, so the
     * bar is hidden. No tag or argument bundle is set, so the fragment is shown under
     * "DefaultFragment" without arguments.
     */
    public static Intent createIntent(Context context, String name, int titleId, Class<? extends Fragment> cls) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra("extra.activityname", (TextUtils.isEmpty(name) ? cls.getName() : name));
        if (titleId != 0) {
            intent.putExtra("extra.title", context.getString(titleId));
        }
        intent.putExtra("extra.fragcls", cls);
        return intent;
    }
}
