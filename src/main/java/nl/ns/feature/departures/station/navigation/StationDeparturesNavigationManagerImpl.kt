/*
 * Turns each StationDeparturesDestination into an intent for StationDetailsActivity and starts it
 * from the activity this manager was created with.
 */
package nl.ns.feature.departures.station.navigation

import androidx.activity.ComponentActivity

import nl.ns.component.navigation.destinations.StationDeparturesDestination
import nl.ns.component.navigation.manager.StationDeparturesNavigationManager
import nl.ns.feature.departures.station.StationDetailsActivity

internal class StationDeparturesNavigationManagerImpl(private val activity: ComponentActivity) : StationDeparturesNavigationManager {
    override fun navigateTo(destination: StationDeparturesDestination) {
        // The when covers both destinations. Home passes a null station, and StationDepartures
        // passes its own station to the same intent factory.
        val intent = when (destination) {
            StationDeparturesDestination.Home -> {
                StationDetailsActivity.createStationDeparturesIntent(activity, null)
            }
            is StationDeparturesDestination.StationDepartures -> {
                StationDetailsActivity.createStationDeparturesIntent(activity, destination.station)
            }
        }

        activity.startActivity(intent)
    }
}
