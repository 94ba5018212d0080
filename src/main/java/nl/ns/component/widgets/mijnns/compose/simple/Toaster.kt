/*
 * Shows a resource string as an Android Toast using the stored Context, and re-exposes Toast's
 * duration constants for callers.
 */
package nl.ns.component.widgets.mijnns.compose.simple

import android.content.Context
import android.widget.Toast

class Toaster(private val context: Context) {
    fun makeText(resId: Int, duration: Int) {
        Toast.makeText(context, resId, duration).show()
    }

    companion object {
        const val LENGTH_SHORT = Toast.LENGTH_SHORT
        const val LENGTH_LONG = Toast.LENGTH_LONG
    }
}
