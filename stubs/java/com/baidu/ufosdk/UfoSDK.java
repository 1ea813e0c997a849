// Stand-in for the feedback SDK (not served): its screen is FeedbackActivity, coloured as set here.
package com.baidu.ufosdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

public final class UfoSDK {
    static int titleBackgroundColor = 0xFF3A8EE6;
    static int textColor = Color.WHITE;
    static int rightBtnTextColor = Color.WHITE;
    static String extraString;

    public static void init(Context context) {
    }

    public static void setTitleBackgroundColor(int color) {
        titleBackgroundColor = color;
    }

    public static void setTextColor(int color) {
        textColor = color;
    }

    public static void setRightBtnTextColor(int color) {
        rightBtnTextColor = color;
    }

    /**
     * Sent along with each feedback.
     */
    public static void setExtraString(String extra) {
        extraString = extra;
    }

    public static Intent getStartFaqIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }
}
