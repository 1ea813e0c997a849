/*
 * An eagerly created singleton wraps one cached thread pool, so each task reuses an idle thread or
 * gets a new one and never waits in a queue.
 */
package ellanix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide background pool (cached threads).
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
