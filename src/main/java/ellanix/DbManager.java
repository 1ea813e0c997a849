/*
 * Callers may invoke updateAll at any time; it returns immediately with no effect, whatever force
 * is.
 */
package ellanix;

import android.content.Context;

/**
 * Updates the downloadable databases. This app ships none, so there is nothing to update.
 */
public class DbManager {

    public static void updateAll(Context context, boolean force) {
    }
}
