// Stand-in for Anko's ctx, bundleOf, dip and onClick helpers (not served).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import java.io.Serializable

/** The activity itself, as a Context. */
val Activity.ctx: Context
    get() = this

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle().apply {
    // Numbers and booleans go in as Serializable here, whereas Anko stores them with putInt,
    // putBoolean and the like.
    for ((key, value) in pairs) when (value) {
        null, is String -> putString(key, value as String?)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Bundle value of $key: $value")
    }
}

/** dp to whole pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.onClick(f: (View?) -> Unit) = setOnClickListener { f(it) }
