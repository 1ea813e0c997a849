/*
 * Re-posts the wrapped task to the main-thread handler instead of running it where it is called.
 */
package ellanix;

final class MainThreadRunnable implements Runnable {

    final Runnable task;

    MainThreadRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppHelper.postToMain(task);
    }

}
