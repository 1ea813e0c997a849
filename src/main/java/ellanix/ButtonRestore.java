/*
 * Main-thread step that re-enables the coupon use button after an exchange attempt, whether it
 * succeeded or not.
 */
package ellanix;

class ButtonRestore implements Runnable {

    final CouponExchangeTask task;

    ButtonRestore(CouponExchangeTask task) {
        this.task = task;
    }

    public void run() {
        // allow retry
        task.click.button.setEnabled(true);
    }
}
