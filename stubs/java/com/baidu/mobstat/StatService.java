// Stand-in for the analytics SDK (not served): nothing is collected or sent.
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
    public static void setAppChannel(Context context, String channel, boolean withManifest) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setOn(Context context, int exceptionLog) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
    }
}
