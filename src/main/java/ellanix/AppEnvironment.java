/*
 * Provides an init hook that returns at once and does nothing with the context it is given.
 */
package ellanix;

import android.content.Context;

/**
 * Start-up hook for the process environment. This build needs nothing set up here: the switches
 * live in Flags and storage paths in StoragePaths.
 */
public class AppEnvironment {

    public static void init(Context context) {
    }
}
