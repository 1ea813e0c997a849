/*
 * Runs a task and then, even if it throws, tells its SerialExecutor to start the next queued task.
 */
package ellanix;

class SerialRunnable implements Runnable {

    final SerialExecutor executor;

    final Runnable runnable;

    SerialRunnable(SerialExecutor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            executor.scheduleNext();
        }
    }

}
