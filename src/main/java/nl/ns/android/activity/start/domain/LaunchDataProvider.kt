/*
 * Hides where launch details come from, so GetAppLaunchPath can choose a path without touching
 * Android types.
 */
package nl.ns.android.activity.start.domain

internal interface LaunchDataProvider {
    suspend fun getItineraryId():String?
    suspend fun getNationalDisruptionId():String
    suspend fun isStartedFromNotificationPreferences():Boolean
    suspend fun isStartedFromSectionMonitoring():Boolean
    suspend fun shouldOpenNationalDisruption():Boolean
}
