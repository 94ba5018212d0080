/*
 * The two environments; SnowplowDestination lowercases the name into its tracker namespace.
 */
package nl.ns.framework.analytics.avo

/**
 * The Avo workspace environment that events are tracked for.
 */
enum class AvoEnv {
    DEV,
    PROD
}
