/*
 * Contract for reporting a co-travel discount screen view by its Avo screen name.
 */
package nl.ns.plugin.cotraveldiscount.analytics

import nl.ns.framework.analytics.avo.Avo

interface CoTravelDiscountAnalytics {

    fun trackScreen(screenName: Avo.ScreenName)

}
