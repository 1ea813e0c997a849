/*
 * The failed flag ties the three callbacks together: onPageStarted clears it for each new load,
 * onReceivedError sets it and shows the error at once, and onPageFinished shows or hides the error
 * according to it, so an error stays shown to the end of the failed load.
 */
package ellanix;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.wifient.R;

/**
 * Being the view's client keeps every link inside the fragment's web view. A failed load shows
 * the layout's net error view in place of the page; the next successful load hides it again.
 */
final class TitleWebViewClient extends WebViewClient {
    final WebViewFragment webFragment;
    private boolean failed;

    TitleWebViewClient(WebViewFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        failed = true;
        showError(view, true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        showError(view, failed);
    }

    private void showError(WebView view, boolean show) {
        View root = webFragment.getView();
        // The fragment's view is null before it is created or after it is destroyed; then, or when
        // the layout lacks the error view, nothing changes.
        View error = root == null ? null : root.findViewById(R.id.frag_webview_net_error);
        if (error != null) {
            error.setVisibility(show ? View.VISIBLE : View.GONE);
            // INVISIBLE, not GONE, keeps the web view in the layout while it is hidden.
            view.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
