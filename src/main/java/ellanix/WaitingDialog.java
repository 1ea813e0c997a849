/*
 * setMessage runs after LoadingDialog's constructor, so the text given here replaces any text that
 * constructor set.
 */
package ellanix;

import android.content.Context;

/**
 * The loading dialog with its text given up front.
 */
public class WaitingDialog extends LoadingDialog {

    public WaitingDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
