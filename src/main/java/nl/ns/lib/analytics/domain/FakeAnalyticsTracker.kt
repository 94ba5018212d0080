/*
 * Records analytics calls in public collections so tests can check what was tracked. Each tracking
 * method appends to its own list in call order, user properties are replaced wholesale, and clear
 * resets all of it between cases.
 */
package nl.ns.lib.analytics.domain

class FakeAnalyticsTracker : AnalyticsTracker {
    val trackedAnalyticsEvents = mutableListOf<Triple<String, String, String>>()
    val trackedEvents = mutableListOf<Pair<String, Any>>()
    val trackedScreens = mutableListOf<String>()
    val trackedThrowables = mutableListOf<Throwable>()
    val properties: MutableMap<AnalyticsUserProperty, String> = linkedMapOf()

    fun clear() {
        trackedAnalyticsEvents.clear()
        trackedEvents.clear()
        trackedScreens.clear()
        trackedThrowables.clear()
        properties.clear()
    }

    /**
     * Clearing first means only the latest call's properties remain, not a merge with earlier
     * ones.
     */
    override fun setUserProperties(p: Map<AnalyticsUserProperty, String>) {
        properties.clear()
        properties.putAll(p)
    }

    /**
     * Only category, action and label are kept; value is not recorded.
     */
    override fun trackEvent(category: String, action: String, label: String, value: Long?) {
        trackedAnalyticsEvents += Triple(category, action, label)
    }

    override fun trackScreen(screenName: String) {
        trackedScreens += screenName
    }

    override fun trackThrowable(throwable: Throwable) {
        trackedThrowables += throwable
    }

    override fun trackEvent(name: String, params: Map<String, Any>) {
        trackedEvents += name to params
    }

    /**
     * Crash logs and content selections are accepted but not recorded.
     */
    override fun addCrashLog(log: String) = Unit
    override fun trackSelectContent(contentType: String, id: String?) = Unit
}
