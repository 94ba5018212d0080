/*
 * Declares the launch queries for a national disruption id and for two start conditions.
 */
package nl.ns.feature.startup.start.domain

/**
 * Provides access to launch-specific data.
 */
interface LaunchDataProvider {
    fun extractNationalDisruptionId(): String
    fun shouldOpenNationalDisruption(): Boolean
    fun isStartedFromNotificationPreferences(): Boolean
}
