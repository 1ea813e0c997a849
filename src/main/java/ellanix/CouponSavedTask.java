/*
 * Applies a successful save: writes the server id into the preview's coupon, broadcasts that
 * coupon on the default EventBus, then closes the preview activity.
 */
package ellanix;

import com.daldato.wifimgr.activity.CouponPreviewActivity;

import de.greenrobot.event.EventBus;

class CouponSavedTask implements Runnable {
    final SaveCouponTask task;
    final long couponId;

    CouponSavedTask(SaveCouponTask task, long couponId) {
        this.task = task;
        this.couponId = couponId;
    }

    public void run() {
        // Set before posting, so subscribers receive the coupon already carrying its new id.
        CouponPreviewActivity.getCoupon(task.activity).coupon_id = couponId;
        EventBus.getDefault().post(new CouponHolder(CouponPreviewActivity.getCoupon(task.activity)));

        task.activity.finish();
    }
}
