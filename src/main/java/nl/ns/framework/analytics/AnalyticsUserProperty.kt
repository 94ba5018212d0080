/*
 * User property keys; AnalyticsTrackerImpl maps each constant to its own Crashlytics custom key
 * name.
 */
package nl.ns.framework.analytics

/**
 * List of the user properties
 */
enum class AnalyticsUserProperty {
    ENVIRONMENT,
    APP_LANGUAGE,
    LOGGED_IN_CONSUMER,
    LOGGED_IN_BUSINESS,
    HAS_PAS,
    HAS_FLEX,
    OV_CARDS,
    OV_CARDS_LINKED,
    OV_CARDS_UNLINKED,
    SHOW_FARE_IN_TRIPS_VIEW
}
