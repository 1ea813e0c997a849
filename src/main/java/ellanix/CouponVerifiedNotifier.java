/*
 * Shows the confirm dialog for a verified coupon, passing both the parsed coupon and the code the
 * user typed.
 */
package ellanix;

import com.daldato.wifimgr.activity.CouponConsumeActivity;
import com.daldato.wifimgr.model.CouponConsumModel;

class CouponVerifiedNotifier implements Runnable {
    final VerifyCouponTask task;
    final CouponConsumModel coupon;

    CouponVerifiedNotifier(VerifyCouponTask task, CouponConsumModel coupon) {
        this.task = task;
        this.coupon = coupon;
    }

    public void run() {
        CouponConsumeActivity.openConfirmDialog(task.activity, coupon, task.couponCode);
    }
}
