/*
 * getInstance adds no state; it returns whatever AccountManager.getInstance returns for the
 * context.
 */
package ellanix;

import android.content.Context;

/**
 * Another name for AccountManager's singleton (one session, one test-mode flag).
 */
public class SessionManager {
    public static AccountManager getInstance(Context context) {
        return AccountManager.getInstance(context);
    }
}
