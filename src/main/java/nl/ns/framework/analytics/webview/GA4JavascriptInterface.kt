/*
 * Lets JavaScript in a WebView report screen views and content selections, passing each call
 * straight to the AnalyticsTracker.
 */
package nl.ns.framework.analytics.webview

import android.webkit.JavascriptInterface
import nl.ns.framework.analytics.AnalyticsTracker

class GA4JavascriptInterface(
    val analyticsTracker: AnalyticsTracker
) {

    /**
     * Only methods with this annotation can be called from page scripts.
     */
    @JavascriptInterface
    fun trackScreen(screenName: String) {
        analyticsTracker.trackLegacyScreenView(screenName)
    }

    @JavascriptInterface
    fun trackSelectContent(contentType: String, id: String) {
        analyticsTracker.trackSelectContent(contentType, id)
    }
}
