/*
 * Wraps Android Toast so callers only pass a string resource and a duration; the constants mirror
 * Toast's own duration values.
 */
package nl.ns.android.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

class Toaster(private val context: Context) {

    companion object {
        const val LENGTH_SHORT = Toast.LENGTH_SHORT
        const val LENGTH_LONG = Toast.LENGTH_LONG
    }

    fun makeText(@StringRes message: Int, length: Int) {
        Toast.makeText(context, message, length).show()
    }
}
