/*
 * Provides two fixed preference objects with every flag on or every flag off, each keeping the
 * default 5 minutes and no repeat days. JvmName keeps the Java class name without a doubled Kt
 * suffix.
 */
@file:JvmName("NotificationPreferencesKt")

package nl.ns.lib.registerjourney.domain.model

public val TEST_NOTIFICATION_PREFERENCES_ALL_ENABLED: NotificationPreferences = NotificationPreferences(
    crowdedness = true,
    delay = true,
    trackChange = true,
    journeyCancelled = true,
    transferAdvice = true,
    departure = true,
    arrival = true,
    accessibility = true
)

val TEST_NOTIFICATION_PREFERENCES_ALL_DISABLED: NotificationPreferences = NotificationPreferences(
    crowdedness = false,
    delay = false,
    trackChange = false,
    journeyCancelled = false,
    transferAdvice = false,
    departure = false,
    arrival = false,
    accessibility = false
)
