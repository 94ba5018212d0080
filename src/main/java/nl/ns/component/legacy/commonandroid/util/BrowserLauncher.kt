/*
 * Opens a URL with an ACTION_VIEW intent and shows a long toast instead when starting the activity
 * throws.
 */
package nl.ns.component.legacy.commonandroid.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import nl.ns.framework.localization.content.R

@Deprecated(message = "Use BrowserIntentUtil or WebFlowDestination instead")
object BrowserLauncher {

    @JvmStatic
    fun openBrowser(context: Context, url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // A null url leaves the intent data unset rather than skipping the launch.
            intent.data = url?.let { Uri.parse(it) }
            context.startActivity(intent)
        } catch (ex: Exception) {
            Toast.makeText(context, R.string.global_browser_not_found, Toast.LENGTH_LONG).show()
        }
    }
}
