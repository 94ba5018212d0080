/*
 * Implements screen tracking by passing each screen name unchanged to the shared AnalyticsTracker,
 * with no logic of its own.
 */
package nl.ns.plugin.cotraveldiscount.analytics

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

internal class CoTravelDiscountAnalyticsImpl(private val analyticsTracker: AnalyticsTracker) : CoTravelDiscountAnalytics {

    override fun trackScreen(screenName: Avo.ScreenName) {
        analyticsTracker.trackScreen(screenName)
    }
}
