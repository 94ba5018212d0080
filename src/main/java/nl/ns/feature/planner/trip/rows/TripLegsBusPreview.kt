/*
 * Previews TripLegs for a single bus leg between two address-type endpoints. The trip is built by
 * copying the shared test fixtures and overriding only the fields the bus case needs.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_DESTINATION
import nl.ns.core.travelplanner.domain.model.TEST_LEG_ORIGIN
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_BUS
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TripOriginDestinationType
import nl.ns.feature.planner.trip.tripDetailsCardPreview

internal object TripLegsBusPreview {
    @Composable
    internal operator fun invoke() {
        // The endpoints get the short names "A" and "H", the crowd forecast is LOW, and distance
        // is null, whereas the two-leg preview sets it to 50.0.
        val trip = TEST_TRIP.copy(
            legs = listOf(TEST_LEG.copy(
                origin = TEST_LEG_ORIGIN.copy(type = TripOriginDestinationType.ADDRESS, shortName = "A"),
                destination = TEST_LEG_DESTINATION.copy(type = TripOriginDestinationType.ADDRESS, shortName = "H"),
                product = TEST_PRODUCT_BUS, crowdForecast = CrowdednessForecast.LOW,
                distance = null
            ))
        )
        // The third argument is true here but false in the bus-instead-of-train and walk previews.
        TripLegs(trip, false, true, Modifier.tripDetailsCardPreview())
    }
}
