/*
 * Handles train radar navigation by starting the train radar activity from the activity given at
 * construction.
 */
package nl.ns.feature.trainradar.navigation

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.TrainRadarDestination
import nl.ns.component.navigation.manager.TrainRadarNavigationManager
import nl.ns.feature.trainradar.TrainRadarActivity

internal class TrainRadarNavigationManagerImpl(
    private val activity: ComponentActivity,
) : TrainRadarNavigationManager {
    override fun navigateTo(destination: TrainRadarDestination) {
        when (destination) {
            // The one handled destination launches the radar screen, using the held activity both
            // as the intent context and as the starter.
            TrainRadarDestination.TrainRadar -> {
                activity.startActivity(TrainRadarActivity.getIntent(activity))
            }
        }
    }
}
