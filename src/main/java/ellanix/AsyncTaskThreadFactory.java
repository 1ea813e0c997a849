/*
 * Names each new thread "AsyncTaskV11 #n". The atomic counter starts at 1, so concurrent calls
 * still get distinct numbers.
 */
package ellanix;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTaskV11 #" + threadCount.getAndIncrement());
    }

}
