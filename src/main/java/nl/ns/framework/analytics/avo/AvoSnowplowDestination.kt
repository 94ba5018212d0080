/*
 * Declares the Snowplow side of tracking: made per environment, it receives self-describing events
 * with loose context lists and sets or clears the user id.
 */
package nl.ns.framework.analytics.avo

/**
 * The Snowplow destination: every event is tracked as a self-describing event under its schema,
 * with the given contexts (maps of "schema" and "data") attached.
 */
interface AvoSnowplowDestination {
    fun make(env: AvoEnv)

    fun trackSelfDescribingEvent(schema: String, data: Map<String, Any?>, contexts: List<Any?>)

    fun identify(userId: String)

    fun unidentify()
}
