/*
 * Main-thread step that hides the scanner's loading view, if one was set, once verification ends.
 */
package ellanix;

class LoadingDismisser implements Runnable {
    final CouponVerifyTask task;

    LoadingDismisser(CouponVerifyTask task) {
        this.task = task;
    }

    public void run() {
        if(task.scanner.loadingView != null){
            task.scanner.loadingView.hide();
        }
    }
}
