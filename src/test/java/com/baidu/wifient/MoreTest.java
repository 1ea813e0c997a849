/*
 * Walks every entry of the More screen, starting from a Home launched through the splash.
 * Introduction and About are CommonFragmentActivity hosting particular fragments, and feedback
 * opens FeedbackActivity. About's agreement link loads an asset into FragWebViewActivity under a
 * fixed title, and download opens the server's download URL in a browser. Each screen is built
 * with next from the intent its click started, with More as the origin of all four entries.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.ufosdk.FeedbackActivity;
import com.baidu.wifient.ui.DownloadBaiduWifiActivity;
import com.baidu.wifient.ui.HomeActivity;
import com.baidu.wifient.ui.MoreActivity;
import com.daldato.wifimgr.activity.CommonFragmentActivity;
import com.daldato.wifimgr.activity.FragWebViewActivity;

import ellanix.AboutFragment;
import ellanix.FuncIntroduceFragment;

import org.junit.Test;

public class MoreTest extends AppSteps {

    @Test
    public void moreOpensIntroductionFeedbackAboutAndDownload() throws Exception {
        HomeActivity home = startHome().get();
        home.findViewById(R.id.more).performClick();
        MoreActivity more = next(home);

        more.findViewById(R.id.menu_introduce).performClick();
        CommonFragmentActivity intro = next(more);
        // The title bar text shows which page the shared host activity is displaying.
        assertTrue(texts(intro.findViewById(R.id.titlebar)).contains("功能介绍"));
        assertTrue(intro.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FuncIntroduceFragment);

        more.findViewById(R.id.menu_feedback).performClick();
        Activity feedback = next(more);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        assertTrue(texts(feedback.getWindow().getDecorView()).contains("意见反馈"));

        more.findViewById(R.id.menu_about).performClick();
        CommonFragmentActivity about = next(more);
        assertTrue(about.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AboutFragment);
        assertTrue(texts(about.getWindow().getDecorView()).contains("WiFi商户 1.0.0"));
        about.findViewById(R.id.pref_user_agreement).performClick();
        FragWebViewActivity agreement = next(about);
        WebView page = (WebView) agreement.findViewById(R.id.webview);
        // The agreement is loaded from the app's assets, not from the server.
        assertEquals("file:///android_asset/user_template.html", shadowOf(page).getLastLoadedUrl());
        // The agreement keeps its own title whatever the page calls itself.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "user_template");
        assertTrue(texts(agreement.findViewById(R.id.titlebar)).contains("用户协议"));

        more.findViewById(R.id.menu_download_baiduwifi).performClick();
        DownloadBaiduWifiActivity download = next(more);
        // A long click is what fires the download here. The VIEW intent it starts points at
        // server.base + "download", so the link follows api.base.
        download.findViewById(R.id.download).performLongClick();
        Intent browser = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.base + "download", browser.getDataString());
    }
}
