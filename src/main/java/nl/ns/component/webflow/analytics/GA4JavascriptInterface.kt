/*
 * Forwards analytics calls from web page JavaScript to the injected AnalyticsTracker, passing
 * arguments unchanged.
 */
package nl.ns.component.webflow.analytics

import android.webkit.JavascriptInterface
import nl.ns.framework.analytics.AnalyticsTracker

class GA4JavascriptInterface(val analyticsTracker: AnalyticsTracker) {

    @JavascriptInterface
    fun trackScreen(screenName: String) {
        // Screens are recorded through the tracker's legacy screen-view call.
        analyticsTracker.trackLegacyScreenView(screenName)
    }

    @JavascriptInterface
    fun trackSelectContent(contentType: String, id: String) {
        analyticsTracker.trackSelectContent(contentType, id)
    }
}
