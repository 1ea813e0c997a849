/*
 * Exposes one string resource ID from the app's R class as a constant.
 */
package ellanix;

import com.baidu.wifient.R;

/**
 * Common texts used by the activity bases.
 */
public class CommonRes {
    public static final int common_waiting = R.string.common_waiting;
}
