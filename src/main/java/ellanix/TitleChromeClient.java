/*
 * Chrome client that copies each received page title to the fragment's title bar, but only when
 * the fragment's showWebTitle flag is set.
 */
package ellanix;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleChromeClient extends WebChromeClient {
    final WebViewFragment webFragment;

    TitleChromeClient(WebViewFragment webFragment) {
        this.webFragment = webFragment;
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webFragment.showWebTitle) {
            webFragment.titleBar.setTitle(title);
        }
    }
}
