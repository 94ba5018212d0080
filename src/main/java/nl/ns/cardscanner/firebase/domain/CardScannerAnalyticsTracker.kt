/*
 * Receives analytics events and screen views; the numeric value is optional and defaults to null.
 */
package nl.ns.cardscanner.firebase.domain

interface CardScannerAnalyticsTracker {
    fun trackEvent(category: String, action: String, label: String, value: Long? = null)
    fun trackScreen(screenName: String)
}
