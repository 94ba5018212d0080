/*
 * Declares a destination that gets Avo's calls by event and page name rather than by schema. The
 * keyed make falls back to the keyless one, so an implementation without keys need only override
 * that one, and the key is then dropped.
 */
package nl.ns.framework.analytics.avo

/**
 * A destination that receives every tracked event by name, next to Snowplow.
 */
interface ICustomDestination {
    fun make(env: AvoEnv)

    /**
     * Makes the destination with the key of the environment; a destination without keys makes
     * itself as [make] without one.
     */
    fun make(env: AvoEnv, key: String?) = make(env)

    fun identify(userId: String)

    fun unidentify()

    fun setUserProperties(userId: String, userProperties: Map<String, Any?>)

    fun revenue(amount: Double, eventProperties: Map<String, Any?>)

    fun logPage(pageName: String, eventProperties: Map<String, Any?>)

    fun logEvent(eventName: String, eventProperties: Map<String, Any?>)
}
