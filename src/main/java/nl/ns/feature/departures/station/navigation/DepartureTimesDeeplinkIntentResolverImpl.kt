/*
 * Turns departure destinations into intents for the station details activity, so deep links can
 * open the departures screen.
 */
package nl.ns.feature.departures.station.navigation

import android.content.Context
import android.content.Intent
import nl.ns.component.navigation.deeplink.DepartureTimesDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.StationDeparturesDestination
import nl.ns.feature.departures.station.StationDetailsActivity

internal class DepartureTimesDeeplinkIntentResolverImpl(private val context: Context) :
    DepartureTimesDeeplinkIntentResolver {
    /**
     * Destinations of other features have no departures screen and yield null.
     */
    override fun getDeeplinkIntent(destination: Destination): Intent? =
        when (destination) {
            // Home opens the departures screen with no station chosen; a StationDepartures
            // destination passes its own station.
            StationDeparturesDestination.Home -> StationDetailsActivity.createStationDeparturesIntent(context, null)
            is StationDeparturesDestination.StationDepartures ->
                StationDetailsActivity.createStationDeparturesIntent(context, destination.station)
            else -> null
        }
}
