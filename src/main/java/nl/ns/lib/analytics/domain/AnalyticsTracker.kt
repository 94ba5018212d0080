package nl.ns.lib.analytics.domain

/**
 * Implementations receive two event shapes: name with params, defaulting to an empty map, and
 * category/action/label with an optional value. Kotlin overrides inherit these defaults, so
 * callers may omit params or value whichever implementation is bound.
 */
interface AnalyticsTracker {

    /**
     *  Tracks the screen views
     *
     *  @param screenName The name of the screen that is being viewed
     */
    fun trackScreen(screenName: String)

    /**
     *  Tracks the events for analytics purposes
     *
     *  @param name The name of the event
     *  @param params Extra values for tracking events
     */
    fun trackEvent(name: String, params: Map<String, Any> = emptyMap())

    /**
     *  Tracks the events for analytics purposes
     *
     *  @param category The category of the event
     *  @param action The action of the event
     *  @param label The label of the event
     *  @param value Extra value for tracking events
     */
    fun trackEvent(category: String, action: String, label: String, value: Long? = null)

    /**
     *  Set the user properties for analytics purposes
     *
     *  @param properties the information we want to track which can provide
     *  insights into the app audience.
     */
    fun setUserProperties(properties: Map<AnalyticsUserProperty, String>)

    /**
     *  Add a log message to the crash report
     *
     *  @param log The log message that needs to be added to the crash report
     */
    fun addCrashLog(log: String)

    /**
     *  Tracks the throwable value
     *
     *  @param throwable The throwable that is to be tracked
     */
    fun trackThrowable(throwable: Throwable)

    /**
     * Tracks selection of a content
     *
     * @param contentType The category of the content which need to be tracked.
     * @param id The id of the object that is selected.
     */
    fun trackSelectContent(contentType: String, id: String?)
}
