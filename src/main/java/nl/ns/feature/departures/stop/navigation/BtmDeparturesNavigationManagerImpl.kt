/*
 * Opens the stop departures screen: a navigation destination becomes an intent for
 * BtmStopActivity, after the location Stop it carries is mapped to a BtmStop. The activity passed
 * to the constructor both builds and starts that intent.
 */
package nl.ns.feature.departures.stop.navigation

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.BtmDeparturesDestination
import nl.ns.component.navigation.manager.BtmDeparturesNavigationManager
import nl.ns.feature.departures.stop.BtmStopActivity
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.lib.locations.Stop

internal class BtmDeparturesNavigationManagerImpl(
    private val activity: ComponentActivity,
) : BtmDeparturesNavigationManager {
    override fun navigateTo(destination: BtmDeparturesDestination) {
        // The when handles the BtmDepartures destination by starting its activity.
        when (destination) {
            is BtmDeparturesDestination.BtmDepartures -> {
                val intent =
                    BtmStopActivity.createIntent(
                        context = activity,
                        stop = destination.stop.toBtmStop(),
                    )
                activity.startActivity(intent)
            }
        }
    }
}

/**
 * A null name or code becomes an empty string; latitude and longitude pass through unchanged.
 */
private fun Stop.toBtmStop() =
    BtmStop(
        name.orEmpty(),
        code.orEmpty(),
        latitude,
        longitude,
    )
