/*
 * Runs on the activity's handler after a successful connection and hands the shop submit task to
 * the background executor, off the handler's thread.
 */
package ellanix;

class ShopApplyDelayedRefresh implements Runnable {

    final ShopApplyNetworkCallback parent;

    ShopApplyDelayedRefresh(ShopApplyNetworkCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TaskExecutor.getInstance().execute(new ShopApplySubmitTask(this));
    }
}
