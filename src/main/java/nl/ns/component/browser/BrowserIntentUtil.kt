/*
 * An object that wraps the browser helpers. openBrowser passes an empty onError, so a missing
 * browser app is ignored without logging. The in-app calls run the common util's Context
 * extensions inside with.
 */
package nl.ns.component.browser

import android.app.PendingIntent
import android.content.Context
import nl.ns.component.common.util.BrowserIntentUtil as CommonBrowserIntentUtil

object BrowserIntentUtil {

    fun openBrowser(context: Context, url: String) = openBrowser(context, url, onError = {})

    fun openInAppBrowser(context: Context, url: String) = with(CommonBrowserIntentUtil) {
        context.openInAppBrowser(url)
    }

    fun inAppBrowserPendingIntent(
        context: Context,
        url: String,
        requestCode: Int = 0,
        flags: Int = 0,
    ): PendingIntent = with(CommonBrowserIntentUtil) {
        context.inAppBrowserPendingIntent(url, requestCode, flags)
    }
}
