/*
 * Runs submitted tasks one at a time, in submission order, on AsyncTaskV11's thread pool. Each
 * task is wrapped so that finishing it schedules the next one, and execute starts the queue only
 * when nothing is active.
 */
package ellanix;

import com.daldato.optimizer.utils.AsyncTaskV11;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {

    final Queue<Runnable> tasks = new LinkedList<Runnable>();

    Runnable active;

    private SerialExecutor() {
    }

    public SerialExecutor(AsyncTaskThreadFactory factory) {
        this();
    }

    @Override
    public synchronized void execute(Runnable r) {
        tasks.offer(new SerialRunnable(this, r));
        if (active == null) {
            scheduleNext();
        }
    }

    protected synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) {
            AsyncTaskV11.THREAD_POOL_EXECUTOR.execute(active);
        }
    }

}
