/*
 * Keys naming the user properties passed to AnalyticsTracker.setUserProperties.
 */
package nl.ns.lib.analytics.domain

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
}
