package ellanix;

/**
 * Runs EventBus.dispatch for one info on whichever thread executes this runnable.
 */
class TaskRunnable implements Runnable {
    final EventBus owner;
    final TypedInfo info;

    TaskRunnable(EventBus eventBus, TypedInfo info) {
        this.owner = eventBus;
        this.info = info;
    }

    @Override
    public void run() {
        EventBus.dispatch(this.owner, this.info);
    }
}
