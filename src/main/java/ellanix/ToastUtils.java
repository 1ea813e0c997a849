/*
 * Every form funnels into makeText, which builds and shows the system toast; the two-argument
 * forms use Toast.LENGTH_SHORT, and any other duration is passed straight to Toast.makeText.
 */
package ellanix;

import android.content.Context;
import android.widget.Toast;

/**
 * Every form shows the toast at once; makeText also returns it so the caller can cancel it.
 */
public class ToastUtils {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // The context is used as given, not swapped for the application context, so it must be
        // able to show a toast.
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        return toast;
    }

    public static void show(Context context, CharSequence text, int duration) {
        makeText(context, text, duration);
    }

    public static void show(Context context, CharSequence text) {
        makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        makeText(context, text, duration);
    }

    public static void showText(Context context, CharSequence text) {
        makeText(context, text, Toast.LENGTH_SHORT);
    }
}
