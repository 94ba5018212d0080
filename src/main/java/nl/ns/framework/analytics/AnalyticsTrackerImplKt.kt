@file:JvmName("AnalyticsTrackerImplKt")

package nl.ns.framework.analytics

import nl.ns.framework.analytics.avo.Avo

/**
 * list of eventTypes that will bypass consent check
 */
internal val bypassEventTypes = listOf(
    Avo.AvoEvent.CookieConsentChangeEvent::class
)

/**
 * list of screenNames that will bypass consent check
 */
internal val consentScreenNames = listOf(
    Avo.ScreenName.CONSENT_MAIN,
    Avo.ScreenName.CONSENT_PREFERENCES
)
