/*
 * Runs three seconds after a successful connection, posted by ConnectResultListener. It hands the
 * shop update to TaskExecutor by running SubmitShopTask there.
 */
package ellanix;

class SubmitShopDelayedTask implements Runnable {
    final ConnectResultListener listener;

    SubmitShopDelayedTask(ConnectResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        TaskExecutor.getInstance().execute(new SubmitShopTask(this));
    }
}
