package ellanix;

import com.daldato.wifimgr.activity.CouponConsumeActivity;

/**
 * Shows a verify warning, using the server's err_msg when there is one.
 */
class VerifyErrorNotifier implements Runnable {
    final VerifyCouponTask task;
    final String errorMessage;

    VerifyErrorNotifier(VerifyCouponTask task, String errorMessage) {
        this.task = task;
        this.errorMessage = errorMessage;
    }

    public void run() {
        // Null means the reply had no err_msg; the generic failure text is shown instead.
        if (errorMessage != null) {
            CouponConsumeActivity.showWarning(task.activity, errorMessage);
        } else {
            CouponConsumeActivity.showWarning(task.activity, "验证失败");
        }
    }
}
