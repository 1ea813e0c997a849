/*
 * Main-thread step that opens the confirm dialog for the coupon that CouponVerifyTask verified.
 */
package ellanix;

import com.daldato.wifimgr.model.CouponConsumModel;

class CouponShowRunnable implements Runnable {
    final CouponVerifyTask task;
    final CouponConsumModel coupon;

    CouponShowRunnable(CouponVerifyTask task, CouponConsumModel coupon) {
        this.task = task;
        this.coupon = coupon;
    }

    public void run() {
        task.scanner.showCouponDialog(coupon, task.code);
    }
}
