/*
 * Exposes three slide animation resource IDs from the app's R class as constants in one class.
 */
package ellanix;

import com.baidu.wifient.R;

/**
 * Slide transitions shared by the activity bases and fragment switches.
 */
public class AnimRes {
    public static final int dx_slide_hold = R.anim.dx_slide_hold;
    public static final int dx_slide_right_in = R.anim.dx_slide_right_in;
    public static final int dx_slide_right_out = R.anim.dx_slide_right_out;
}
