/*
 * One shared instance maps each owner to the Futures of the tasks it submitted to TaskExecutor's
 * pool. request prunes finished entries before adding a new one, and cancel removes the owner's
 * whole list. Both are synchronized on the instance, and the other names just forward to them.
 */
package ellanix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

/**
 * Background tasks grouped by owner, so that an owner (an activity, a listener) can cancel the
 * tasks it started that have not finished yet.
 */
public class OwnerTaskQueue {
    private static final OwnerTaskQueue INSTANCE = new OwnerTaskQueue();

    /**
     * Weak keys let an owner be collected without calling cancel; its entry then vanishes from the
     * map, but the tasks keep running.
     */
    private final Map<Object, List<Future<?>>> tasks = new WeakHashMap<Object, List<Future<?>>>();

    public static OwnerTaskQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void request(Runnable task, Object owner) {
        List<Future<?>> list = tasks.get(owner);
        if (list == null) {
            tasks.put(owner, list = new ArrayList<Future<?>>());
        }
        // Dropping done futures here keeps an owner's list from growing with every call.
        for (Iterator<Future<?>> it = list.iterator(); it.hasNext(); ) {
            if (it.next().isDone()) {
                it.remove();
            }
        }
        list.add(TaskExecutor.getInstance().pool.submit(task));
    }

    /** Cancels the owner's unfinished tasks; mayInterrupt also interrupts those already running. */
    public synchronized void cancel(Object owner, boolean mayInterrupt) {
        // Removing the entry means a later request for the same owner starts a fresh list.
        List<Future<?>> list = tasks.remove(owner);
        if (list != null) {
            for (Future<?> f : list) {
                f.cancel(mayInterrupt);
            }
        }
    }

    public void sendRequest(Runnable task, Object owner) {
        request(task, owner);
    }

    public void execute(Runnable task, Object owner) {
        request(task, owner);
    }

    public void cancelRequests(Object owner, boolean mayInterrupt) {
        cancel(owner, mayInterrupt);
    }
}
