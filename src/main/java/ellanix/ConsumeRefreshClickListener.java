/*
 * Relays taps to the scanner of the CouponConsumeActivity it was built with, reaching it through
 * the static getScanner accessor instead of a field.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.CouponConsumeActivity;

public class ConsumeRefreshClickListener implements View.OnClickListener {
    final CouponConsumeActivity activity;

    public ConsumeRefreshClickListener(CouponConsumeActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks the activity's scanner to start a scan.
     */
    public void onClick(View v) {
        CouponConsumeActivity.getScanner(activity).startScan();
    }
}
