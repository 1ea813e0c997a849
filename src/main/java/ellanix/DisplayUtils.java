/*
 * dp and dpToPx take whole dp values and forward to dipToPx, which scales by the screen density.
 */
package ellanix;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels, rounded to the nearest pixel.
 */
public class DisplayUtils {

    public static int dipToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 1.5 gives 15.5, which
        // becomes 15, and at density 2.75 it gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(Context context, int dp) {
        return dipToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dipToPx(context, dp);
    }
}
