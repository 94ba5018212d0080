/*
 * Turns BTM navigation destinations into activity launches from the activity given at
 * construction. Each destination builds an intent through the target activity's companion factory
 * and starts it right away.
 */
package nl.ns.feature.btm.navigation

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.BtmDestination
import nl.ns.component.navigation.manager.BtmNavigationManager
import nl.ns.feature.btm.journey.BtmJourneyActivity
import nl.ns.feature.btm.route.BtmRouteActivity

class BtmNavigationManagerImpl(
    private val activity: ComponentActivity
) : BtmNavigationManager {

    override fun navigateTo(destination: BtmDestination) {
        when (destination) {
            is BtmDestination.BtmJourney -> {
                val intent = BtmJourneyActivity.createIntentForLeg(
                    context = activity,
                    leg = destination.leg
                )
                activity.startActivity(intent)
            }
            is BtmDestination.BtmDepartureDetails -> {
                // Departure details reuse the journey activity, built from the departure time
                // instead of a leg.
                val intent = BtmJourneyActivity.createIntentForBtmStop(
                    activity,
                    destination.departureTime
                )
                activity.startActivity(intent)
            }
            is BtmDestination.BtmRoute -> {
                // A departure without a stop cannot open the route screen, so this destination
                // then does nothing.
                destination.departureTime.stop?.let { stop ->
                    val intent = BtmRouteActivity.createIntent(
                        context = activity,
                        stop = stop,
                        departureTime = destination.departureTime
                    )
                    activity.startActivity(intent)
                }
            }
        }
    }

}
