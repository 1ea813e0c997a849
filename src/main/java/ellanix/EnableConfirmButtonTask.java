package ellanix;

/**
 * Re-enables the coupon verify OK button.
 */
class EnableConfirmButtonTask implements Runnable {
    final VerifyCouponTask task;

    EnableConfirmButtonTask(VerifyCouponTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.btn_ok.setEnabled(true);
    }
}
