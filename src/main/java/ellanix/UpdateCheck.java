/*
 * A thin gate over UpdatePrefs.hasPendingUpdate: it reads stored state and starts no check of its
 * own.
 */
package ellanix;

import android.content.Context;

public class UpdateCheck {
    /**
     * Whether an update waits for the user: the home screen shows its dot and prompts at start only
     * then (a declined optional version no longer counts).
     */
    public static boolean isUpdateCheckEnabled(Context c) {
        return UpdatePrefs.hasPendingUpdate(c);
    }
}
