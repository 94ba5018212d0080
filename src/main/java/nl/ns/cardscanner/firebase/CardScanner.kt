/*
 * Holds two process-wide settings, an analytics tracker and a locale, both null until some code
 * assigns them.
 */
package nl.ns.cardscanner.firebase

import java.util.Locale

import nl.ns.cardscanner.firebase.domain.CardScannerAnalyticsTracker

class CardScanner {
    companion object {
        var analyticsTracker: CardScannerAnalyticsTracker? = null
        var locale: Locale? = null
    }
}
