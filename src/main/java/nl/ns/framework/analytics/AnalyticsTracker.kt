package nl.ns.framework.analytics

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.analytics.avo.Avo

/**
 * Tracker to keep track of analytical changes
 */
interface AnalyticsTracker {

    /**
     * [Flow] with current [Avo.ScreenName].
     */
    val screenFlow: Flow<Avo.ScreenName?>

    /**
     * Notify the analytical provider of a user property change
     */
    fun setUserProperties(properties: Map<AnalyticsUserProperty, String>)

    /**
     * Notify the analytical provider of an Avo event change
     * Without consent, only event types that may bypass the consent check are notified
     */
    fun trackEvent(event: Avo.AvoEvent)

    /**
     * Notify the analytics provider of a screen change
     * Changes the [screenFlow]
     * Without consent, only screens that may bypass the consent check are notified
     */
    fun trackScreen(
        screenName: Avo.ScreenName
    )

    /**
     * Notify the analytics provider of a screen change with Experiments
     * Changes the [screenFlow]
     * Without consent, only screens that may bypass the consent check are notified
     */
    fun trackScreenWithExperiments(screenName: Avo.ScreenName, experiments: List<Experiment?>)

    /**
     * Tracks a click on the button identified by [uniqueName].
     */
    fun trackButtonClickEvent(uniqueName: String) {
    }

    /**
     * Tracks the selection of the content [id] of type [contentType], e.g. a "button"
     */
    fun trackSelectContent(contentType: String, id: String?)

    /**
     * Notify of a screen that has no [Avo.ScreenName] in the tracking plan
     */
    fun trackLegacyScreenView(screenName: String)

    /**
     * Reports a caught [throwable] to the crash reporter
     */
    fun trackThrowable(throwable: Throwable)

    /**
     * Notify of an event that has no [Avo.AvoEvent] in the tracking plan
     */
    fun trackLegacyEvent(category: String, action: String, label: String, value: Long? = null)

    /**
     * Notify of an event by [eventName] that has no [Avo.AvoEvent] in the tracking plan; the
     * [eventParams] go with it as its action
     */
    fun trackEvent(eventName: String, eventParams: Map<String, Any> = emptyMap()) {
        trackLegacyEvent(eventName, eventParams.entries.joinToString(","), "")
    }

    /**
     * Notify of an event in the category, action and label form of [trackLegacyEvent]
     */
    fun trackEvent(category: String, action: String, label: String, value: Long? = null) {
        trackLegacyEvent(category, action, label, value)
    }
}
