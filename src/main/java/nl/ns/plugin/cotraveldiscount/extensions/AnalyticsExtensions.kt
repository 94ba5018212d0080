/*
 * Extension on AnalyticsTracker that records a view of the give-or-receive entry screen.
 */
package nl.ns.plugin.cotraveldiscount.extensions

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import timber.log.Timber

fun AnalyticsTracker.trackGiveOrReceiveEntryScreen() {
    try {
        trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_GIVE_OR_RECEIVE_ENTRY_SCREEM)
    } catch (e: Exception) {
        // Any Exception thrown while tracking is logged here and not rethrown, so it does not
        // reach the caller.
        Timber.e(e)
    }
}
