package ellanix;

/**
 * Runs ResultDispatcher.dispatch for one info on whichever thread executes this runnable.
 */
class TaskRunnable implements Runnable {
    final ResultDispatcher owner;
    final TypedInfo info;

    TaskRunnable(ResultDispatcher dispatcher, TypedInfo info) {
        this.owner = dispatcher;
        this.info = info;
    }

    @Override
    public void run() {
        ResultDispatcher.dispatch(this.owner, this.info);
    }
}
