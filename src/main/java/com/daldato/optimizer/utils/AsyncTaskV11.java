/*
 * Holds the shared thread pool and two empty hooks for subclasses to override. finish is the
 * static entry point that delivers a result.
 */
package com.daldato.optimizer.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ellanix.AsyncTaskThreadFactory;

/**
 * The project's copy of AsyncTask, reduced to what its helpers (SerialExecutor, AsyncTaskHandler,
 * AsyncTaskResult) use: the shared pool and the main-thread result and progress hooks.
 */
public abstract class AsyncTaskV11 {
    /**
     * Five core threads run first. Once they are busy, up to ten tasks queue, then extra threads
     * start up to 128 and end after one idle second. Beyond that, execute throws
     * RejectedExecutionException.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10), new AsyncTaskThreadFactory());

    /** Called on the main thread with the values a background step published. */
    public void onProgressUpdate(Object... values) {
    }

    /** Called on the main thread with the result. */
    protected void onPostExecute(Object result) {
    }

    /**
     * Runs onPostExecute on the calling thread, so the main-thread promise holds only if the
     * caller is on the main thread.
     */
    public static void finish(AsyncTaskV11 task, Object result) {
        task.onPostExecute(result);
    }
}
