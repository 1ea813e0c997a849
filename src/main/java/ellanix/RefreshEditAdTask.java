package ellanix;

import com.daldato.wifimgr.activity.EditAdActivity;

/**
 * Rebuilds the EditAdActivity pager after FetchCouponTask has stored the coupon.
 */
class RefreshEditAdTask implements Runnable {
    final FetchCouponTask task;

    RefreshEditAdTask(FetchCouponTask task) {
        this.task = task;
    }

    public void run() {
        EditAdActivity.setupPagerOf(task.activity);
    }
}
