/*
 * Shows a WebViewFragment in a single-fragment layout, with the title bar's title and main title
 * taken from the "extra.title" and "extra.maintitle" intent extras. A WebViewReceiver is created
 * with the activity, and it is unregistered from the local broadcast manager when the activity is
 * destroyed.
 */
package com.daldato.wifimgr.activity;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.wifient.R;
import com.daldato.optimizer.ui.DxTitleBar;

import ellanix.TabbedActivity;
import ellanix.TitleBarHelper;
import ellanix.WebViewFragment;
import ellanix.WebViewReceiver;

public class FragWebViewActivity extends TabbedActivity
{
    private BroadcastReceiver receiver = new WebViewReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupTitleBar(getIntent().getStringExtra("extra.title"), getIntent().getStringExtra("extra.maintitle"));
    }

    private void setupTitleBar(String title, String mainTitle)
    {
        // The fragment is shown before the title bar is set up, and the activity itself is passed
        // as the title bar's back listener.
        showFragment(R.id.fragment, "WebViewFragment", WebViewFragment.class);
        DxTitleBar tb = TitleBarHelper.findTitleBar(this, R.id.titlebar);
        tb.setTitle(title).setBackListener(this);
        tb.setMainTitle(mainTitle);
    }

    @Override
    public void onBackStack()
    {
        finish();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.single_fragment_activity;
    }

    @Override
    protected String getDefaultTab()
    {
        return "WebViewFragment";
    }


    @Override
    public void onDestroy()
    {
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplication());
        // Unregisters before super.onDestroy, using the manager instance obtained from the
        // application context.
        bm.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
