// Stand-in for Anko helpers under their renamed names (cde, cdl, cdr, cdu, bvb, AsyncUtils, runAsync, runOnUi, setClickListener).
package ellanix

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.Serializable

fun <T> runAsync(receiver: T, task: (AnkoAsyncContext<T>) -> Unit) = receiver.doAsync { task(this) }

fun <T> AnkoAsyncContext<T>.runOnUi(f: (T) -> Unit) = uiThread(f)

fun setClickListener(view: View, f: () -> Unit) = view.setOnClickListener { f() }

/** doAsync and uiThread; the Context bound keeps the two overloads apart. */
object cde {
    fun <T : Context> a(receiver: T, task: (AnkoAsyncContext<T>) -> Unit) = runAsync(receiver, task)
    fun <T> a(context: AnkoAsyncContext<T>, f: (T) -> Unit) = context.runOnUi(f)
}

object AsyncUtils {
    fun <T> doAsync(receiver: T, task: (AnkoAsyncContext<T>) -> Unit) = runAsync(receiver, task)
    fun <T> uiThread(context: AnkoAsyncContext<T>, f: (T) -> Unit) = context.runOnUi(f)
}

/** ctx and bundleOf. */
object cdl {
    fun a(activity: Activity): Context = activity

    fun a(vararg pairs: Pair<String, Any?>): Bundle = Bundle().apply {
        for ((key, value) in pairs) when (value) {
            null, is String -> putString(key, value as String?)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("Bundle value of $key: $value")
        }
    }
}

/** dip: dp to whole pixels. */
object cdr {
    fun a(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}

/** onClick. */
object cdu {
    fun a(view: View, f: (View?) -> Unit) = view.setOnClickListener { f(it) }
}

/** to. */
object bvb {
    fun <A, B> a(first: A, second: B) = Pair(first, second)
}
