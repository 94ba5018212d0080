/*
 * Opens a URL with whichever app handles a view intent, and shows a long toast instead when
 * starting the activity throws, for example when no app can handle it.
 */
package nl.ns.feature.newsandoffers.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import kotlin.jvm.JvmStatic
import nl.ns.framework.localization.content.R

@Deprecated(message = "Use BrowserIntentUtil or WebFlowDestination instead")
object BrowserLauncher {

  @JvmStatic
  fun openBrowser(context: Context, url: String?) {
    try {
      context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = url?.let { Uri.parse(it) } })
    } catch (exception: Exception) {
      Toast.makeText(context, R.string.global_browser_not_found, Toast.LENGTH_LONG).show()
    }
  }
}
