/*
 * Picks the start screen by querying the provider on the injected dispatcher. The checks run in a
 * fixed order, and the first one that matches wins.
 */
package nl.ns.android.activity.start.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class GetAppLaunchPath(
    private val launchDataProvider: LaunchDataProvider,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun execute(): LaunchPath = withContext(dispatcher){
        when {
            launchDataProvider.isStartedFromNotificationPreferences() -> {
                LaunchPath.NotificationSettings
            }

            // An intent carrying both ITINERARYID and type landelijkepush opens MyTrips, because
            // this check runs first.
            launchDataProvider.getItineraryId() != null -> {
                LaunchPath.MyTrips
            }

            launchDataProvider.shouldOpenNationalDisruption() -> {
                LaunchPath.Disruptions(launchDataProvider.getNationalDisruptionId())
            }

            else -> {
                LaunchPath.Planner
            }
        }
    }

}
