/*
 * Checks both web screens against a page served by the test server, firing the page callbacks by
 * hand through the WebView shadows. FragWebViewActivity loads the URL and places its WebView below
 * the title bar. It takes the page title when extra.webtitle is set and shows an error text after
 * a load error. WebBrowserActivity loads the same URL into a WebView that it adds to a container
 * later. It keeps the given title, shows the title-bar progress image from page start to page
 * finish, and finishes on back.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daldato.optimizer.ui.DxTitleBar;
import com.daldato.optimizer.web.WebBrowserActivity;
import com.daldato.wifimgr.activity.FragWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebPageTest extends AppSteps {

    @Test
    public void webPagesShowTheirUrlAndTitleAndBackCloses() throws Exception {
        // FragWebViewActivity as a message link opens it: the page's own title replaces the empty one.
        String url = server.base + "files/shop-guide.html";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FragWebViewActivity.class)
                .putExtra("extra.url", url).putExtra("extra.title", "").putExtra("extra.webtitle", true);
        FragWebViewActivity frag = Robolectric.buildActivity(FragWebViewActivity.class, i).setup().get();
        View bar = frag.findViewById(R.id.titlebar);
        WebView web = (WebView) frag.findViewById(R.id.webview);
        // The shadow reports the URL last passed to the WebView, so this proves that extra.url was
        // loaded as given.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        int[] barAt = new int[2];
        int[] webAt = new int[2];
        bar.getLocationInWindow(barAt);
        web.getLocationInWindow(webAt);
        // The WebView's top must be at or below the bar's bottom in window coordinates; the height
        // check keeps a zero-height bar from passing trivially.
        assertTrue(bar.getHeight() > 0 && webAt[1] >= barAt[1] + bar.getHeight());
        // extra.title was empty and extra.webtitle true, so the received title is expected in the
        // bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "开店指南");
        assertTrue(texts(bar).contains("开店指南"));
        View root = frag.getWindow().getDecorView();
        // The error text is asserted absent first, so the later check proves that onReceivedError
        // added it; -2 is WebViewClient.ERROR_HOST_LOOKUP.
        assertFalse(texts(root).contains("网页无法打开，请检查网络后重试"));
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertTrue(texts(root).contains("网页无法打开，请检查网络后重试"));

        // WebBrowserActivity loads the page once its start tasks ran, shows progress until the page
        // finished; without extra.webtitle the page's title does not replace the given one.
        i = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
                .putExtra("extra.url", url).putExtra("extra.title", "帮助");
        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, i).setup().get();
        ViewGroup container = (ViewGroup) browser.findViewById(R.id.web_browser_layout);
        // The page's WebView is not present right after setup; it appears in the container under
        // id 100, so the test waits for that id.
        waitFor(() -> container.findViewById(100) != null);
        WebView page = (WebView) container.findViewById(100);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        DxTitleBar title = (DxTitleBar) browser.findViewById(R.id.title_bar);
        assertTrue(texts(title).contains("帮助"));
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        assertEquals(View.VISIBLE, title.getProgressImageView().getVisibility());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "帮助中心");
        // Without extra.webtitle the received title must not reach the bar, and the given title
        // must remain.
        assertFalse(texts(title).contains("帮助中心"));
        assertTrue(texts(title).contains("帮助"));
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, title.getProgressImageView().getVisibility());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        // Back finishes only the browser; the earlier FragWebViewActivity is a separate activity
        // and must stay open.
        assertFalse(frag.isFinishing());
    }
}
