/*
 * Builds the whole dialog in the constructor as a vertical tree: a title row, a body and a button
 * row, each starting hidden. Each setter fills one part and makes it visible, so show() displays
 * only what was set. Taps on the icon and on both buttons all come back to onClick. onClick looks
 * up the stored listener by index and then decides whether to dismiss. The alias methods each
 * forward to a single setter, and adjustLayout sizes the window.
 */
package ellanix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * A dialog built in code: a title row (shown once a title or icon is set), a body holding a
 * message and/or a custom view, and a negative and a positive button (each shown once set).
 * A button runs its listener and then closes the dialog, unless the listener holds this dialog:
 * such a listener closes it itself (CouponDetailConfirmListener keeps it open on empty input).
 */
public class AlertDialogBuilder extends Dialog implements View.OnClickListener {
    private final LinearLayout titleBar;
    private final LinearLayout body;
    private final LinearLayout buttonBar;
    private final TextView titleView;
    private final TextView messageView;
    private final ImageView iconView;
    /** Index 0 is the negative button, 1 the positive one. */
    private final Button[] buttons = new Button[2];
    /**
     * Parallel to buttons by index; a null entry means that button only closes the dialog.
     */
    private final View.OnClickListener[] listeners = new View.OnClickListener[2];

    public AlertDialogBuilder(Context context) {
        super(context);
        // Must run before any content is set, because Android rejects window features requested
        // after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DisplayUtils.dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(pad, pad, pad, 0);
        titleBar.setVisibility(View.GONE);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF333333);
        // Zero width with weight 1 lets the title take all the room to the left of the icon.
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        iconView = new ImageView(context);
        iconView.setOnClickListener(this);
        titleBar.addView(iconView);
        root.addView(titleBar);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setTextColor(0xFF333333);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setVisibility(View.GONE);
        body.addView(messageView);
        // Weighted, so a long list shrinks and leaves room for the buttons.
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonBar = new LinearLayout(context);
        buttonBar.setVisibility(View.GONE);
        for (int i = 0; i < 2; i++) {
            buttons[i] = new Button(context);
            buttons[i].setVisibility(View.GONE);
            buttons[i].setOnClickListener(this);
            buttonBar.addView(buttons[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttonBar);
        // Calls the superclass directly because setContentView is overridden here to add into
        // body, and body does not exist yet at this point.
        super.setContentView(root);
    }

    @Override
    public void onClick(View v) {
        if (v == iconView) {
            // cancel() rather than dismiss(), so any cancel listener also runs as the dialog
            // closes.
            cancel();
            return;
        }
        // Any view other than the positive button maps to index 0, so the negative button uses
        // listeners[0].
        View.OnClickListener listener = listeners[v == buttons[1] ? 1 : 0];
        if (listener != null) {
            listener.onClick(v);
        }
        // Example: a listener whose class has a field holding this dialog runs and leaves the
        // dialog open. A null listener, or one with no such field, is followed by dismiss().
        if (listener == null || !holdsThis(listener)) {
            dismiss();
        }
    }

    private boolean holdsThis(Object listener) {
        // Only fields declared in the listener's own class are checked, not inherited ones; the
        // first field that matches ends the search.
        for (Field f : listener.getClass().getDeclaredFields()) {
            try {
                f.setAccessible(true);
                if (f.get(listener) == this) {
                    return true;
                }
            } catch (Exception e) {
                // An unreadable field is not this dialog.
            }
        }
        return false;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * The icon sits at the end of the title row; tapping it cancels the dialog.
     */
    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        titleBar.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        // A later setTitle or setIcon shows the row again.
        titleBar.setVisibility(View.GONE);
    }

    public void hideTitleBar() {
        hideTitle();
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setDialogMessage(CharSequence message) {
        setMessage(message);
    }

    public void setContentMessage(CharSequence message) {
        setMessage(message);
    }

    public void setMessageText(CharSequence message) {
        setMessage(message);
    }

    public void hideMessage() {
        messageView.setVisibility(View.GONE);
    }

    /**
     * Puts view in the body in place of the message; the title row and buttons stay as set.
     */
    public void setCustomView(View view) {
        hideMessage();
        // Each call adds another view below the earlier ones and removes nothing, so a second call
        // stacks two views in the body.
        body.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setView(View view) {
        setCustomView(view);
    }

    @Override
    public void setContentView(View view) {
        setCustomView(view);
    }

    private void setButton(int which, int labelRes, View.OnClickListener listener) {
        // Example: which 1 with labelRes 0 shows the default positive text; a nonzero labelRes is
        // looked up through the dialog's context.
        buttons[which].setText(labelRes != 0 ? getContext().getText(labelRes) : which == 1 ? "确定" : "取消");
        buttons[which].setVisibility(View.VISIBLE);
        // Calling again for the same button replaces both its label and its listener.
        listeners[which] = listener;
        // The row becomes visible with the first button set; the other button stays gone until it
        // too is set.
        buttonBar.setVisibility(View.VISIBLE);
    }

    /**
     * labelRes 0 gives the default text 确定; listener may be null (the button only closes).
     */
    public void setPositiveButton(int labelRes, View.OnClickListener listener) {
        setButton(1, labelRes, listener);
    }

    public void setPositiveAction(int labelRes, View.OnClickListener listener) {
        setButton(1, labelRes, listener);
    }

    public void setConfirmButton(int labelRes, View.OnClickListener listener) {
        setButton(1, labelRes, listener);
    }

    /**
     * labelRes 0 gives the default text 取消.
     */
    public void setNegativeButton(int labelRes, View.OnClickListener listener) {
        setButton(0, labelRes, listener);
    }

    public void setNegativeAction(int labelRes, View.OnClickListener listener) {
        setButton(0, labelRes, listener);
    }

    /**
     * which 1 is the positive button, any other value the negative one.
     */
    public void setButtonEnabled(int which, boolean enabled) {
        // Disabling only blocks taps; the button stays visible and keeps its listener.
        buttons[which == 1 ? 1 : 0].setEnabled(enabled);
    }

    public void hideButtons() {
        // Any later button setter makes the row visible again.
        buttonBar.setVisibility(View.GONE);
    }

    public void hideButtonBar() {
        hideButtons();
    }

    /**
     * Widens the window to 85% of the screen width; callable before or after show().
     */
    public void adjustLayout() {
        // Example: a screen 1080 pixels wide gives a window 918 pixels wide, while the height
        // follows the content.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void fitWindow() {
        adjustLayout();
    }

    public void initLayout() {
        adjustLayout();
    }

    public void setup() {
        adjustLayout();
    }
}
