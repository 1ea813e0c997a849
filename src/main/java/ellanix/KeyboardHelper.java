/*
 * All methods are static and get the InputMethodManager from the given context on each call.
 * Hiding goes through the window token of a view, and hide and the one-argument hideSoftInput pick
 * that view for the caller. Showing first focuses the field and then asks for the keyboard after a
 * delay.
 */
package ellanix;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard. SoftKeyboard and InputHelper are the same helper.
 */
public class KeyboardHelper {

    static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the keyboard of the window that holds view (a dialog's field hides the dialog's one).
     */
    public static void hideSoftInput(Activity activity, View view) {
        // With flags 0, the keyboard is hidden whether it was opened explicitly or implicitly.
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still names the activity's window.
        hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hide(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * Focuses the field and opens the keyboard a moment later, once a just-shown dialog has the
     * window focus.
     */
    public static void showKeyboard(final EditText editText) {
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms after the focus request; SHOW_IMPLICIT marks the request as not made
                // explicitly by the user, so the system may decline it.
                imm(editText.getContext()).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
