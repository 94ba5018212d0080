/*
 * Turns a navigation destination into an activity launch: for a Journey destination it builds an
 * intent from the destination's journey info through TrainDetailsActivity and starts it from the
 * activity passed in.
 */
package nl.ns.feature.train.details.navigation

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.feature.train.details.TrainDetailsActivity

class TrainDetailsNavigationManagerImpl(
    private val activity: ComponentActivity
) : TrainDetailsNavigationManager {

    override fun navigateTo(destination: TrainDetailsDestination) {
        // Any destination not matched by a branch here starts nothing.
        when (destination) {
            is TrainDetailsDestination.Journey -> {
                val intent = TrainDetailsActivity.getIntent(
                    activity,
                    destination.journeyInfo
                )
                activity.startActivity(intent)
            }
        }
    }
}
