// Stand-in for Anko's async helpers (not served): doAsync runs on a small thread pool, uiThread posts back to the main thread.
package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

/** Holds the receiver of doAsync weakly, so a closed screen is not kept alive by its task. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val pool = Executors.newFixedThreadPool(3) { r -> Thread(r, "doAsync").apply { isDaemon = true } }

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit) {
    val context = AnkoAsyncContext(WeakReference(this))
    pool.execute {
        try {
            context.task()
        } catch (e: Throwable) {
            Log.e("doAsync", "background task failed", e)
        }
    }
}

/** Runs f on the main thread with the receiver, unless it is gone or is a finishing activity. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit) {
    // The task always posts and skips finishing activities, whereas Anko's uiThread runs at once
    // when already on the main thread and only checks the reference.
    Handler(Looper.getMainLooper()).post {
        val receiver = weakRef.get()
        if (receiver != null && !(receiver is Activity && receiver.isFinishing)) f(receiver)
    }
}
