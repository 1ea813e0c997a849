/*
 * Splash screen that waits one second and then opens the Wi-Fi guide if it has not been shown yet,
 * or the home screen otherwise, passing on the extra.from source and closing itself. Timing runs
 * through a WeakMessageHandler whose messages come back to handleMessage.
 */
package com.daldato.wifimgr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.baidu.wifient.R;
import com.baidu.wifient.ui.HomeActivity;
import com.daldato.wifimgr.WifiGuideActivity;

import ellanix.WeakMessageHandler;
import ellanix.MessageReceiver;
import ellanix.SingleActivity;
import ellanix.WifiConfigPrefs;

public class SplashActivity extends SingleActivity implements MessageReceiver {

    private static final int WHAT_FAKE_SPLASH_DONE = 0;
    private static final int WHAT_FAKE = 1;

    private WeakMessageHandler handler;
    /**
     * Defaults to -1 when the launching intent lacks extra.from, and stays 0 if there is no
     * intent.
     */
    private int fromSource; //进入来源的标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        handler = new WeakMessageHandler(this);
        handler.sendEmptyMessageDelayed(WHAT_FAKE_SPLASH_DONE, 1000);
        // The second message, due after 500 ms, has no case in handleMessage and so does nothing
        // when it arrives.
        handler.sendEmptyMessageDelayed(WHAT_FAKE, 500);

        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getIntExtra("extra.from", -1);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_FAKE_SPLASH_DONE:
                Intent intent = null;
                if (!WifiConfigPrefs.isWifiGuideShown(getApplication())) {
                    intent = new Intent(this, WifiGuideActivity.class);
                } else {
                    intent = new Intent(this, HomeActivity.class);
                }
                intent.putExtra("extra.from", fromSource);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //fake splash禁掉返回键
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages keeps a delayed message from starting the next screen after
        // the splash is destroyed.
        handler.removeMessages(WHAT_FAKE_SPLASH_DONE);
        handler.removeMessages(WHAT_FAKE);
        super.onDestroy();
    }
}
