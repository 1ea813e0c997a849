/*
 * Builds its layout in code: a white, padded horizontal row with a spinner and a text view, set as
 * content in the constructor. The extra names, setLoadingText and dismissLoading, forward to
 * setMessage and hideLoading. Show and hide are guarded, so repeated calls do nothing.
 */
package ellanix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner with a text.
 */
public class LoadingDialog extends Dialog {
    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, since window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp becomes 40 px on a density-2 screen, used for the outer padding and the gap before
        // the text.
        int pad = DisplayUtils.dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new ProgressBar(context));
        textView = new TextView(context);
        // The size 16 is read as sp, the TextView default unit.
        textView.setTextSize(16);
        textView.setTextColor(0xFF333333);
        textView.setPadding(pad, 0, 0, 0);
        root.addView(textView);
        setContentView(root);
    }

    public void setMessage(String message) {
        textView.setText(message);
    }

    public void setLoadingText(String message) {
        setMessage(message);
    }

    /**
     * false keeps the dialog up against back presses and touches outside it.
     */
    public void setCanCancel(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void showLoading() {
        // The guard means that calling showLoading twice keeps one window showing.
        if (!isShowing()) {
            show();
        }
    }

    public void showLoading(String message) {
        setMessage(message);
        showLoading();
    }

    public void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }
}
