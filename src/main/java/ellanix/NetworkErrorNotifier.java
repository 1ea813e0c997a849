package ellanix;

import com.daldato.wifimgr.activity.CouponConsumeActivity;

/**
 * Shows the warning for a failed verify, choosing the text by connectivity at the time this runs.
 */
class NetworkErrorNotifier implements Runnable {
    final VerifyCouponTask task;

    NetworkErrorNotifier(VerifyCouponTask task) {
        this.task = task;
    }

    public void run() {
        // Disconnected gives the retry-later text; connected gives the generic verify failure.
        if (!NetworkUtils.isConnected(task.activity)) {
            CouponConsumeActivity.showWarning(task.activity, "网络未连接，请稍后重试");
        } else {
            CouponConsumeActivity.showWarning(task.activity, "验证失败");
        }
    }
}
