// Stand-in for the device-id SDK (not served): the device id is Android's ANDROID_ID.
package com.baidu.android.common.util;

import android.content.Context;
import android.provider.Settings;

public final class CommonParam {
    public static String getCUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
