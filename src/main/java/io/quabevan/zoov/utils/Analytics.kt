package io.quabevan.zoov.utils

import android.content.Context
import android.util.Log

/**
 * The analytics service is not part of this app: each event is logged under its name.
 */
object Analytics {
    fun logEvent(context: Context?, name: String) {
        Log.i("Analytics", name)
    }
}
