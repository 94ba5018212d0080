/*
 * Builds the same one-leg walking trip as TripLegsWalkPreview. TripLegsFixedClockPreview renders
 * it under a clock fixed thirty minutes after the test departure time.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TripOriginDestinationType
import nl.ns.feature.planner.trip.tripDetailsCardPreview

internal object TripLegsWalkTimedPreview {
    @Composable
    internal operator fun invoke() {
        // The origin is set to an address type with no short name. The destination keeps its type
        // and loses only its short name.
        val trip = TEST_TRIP.copy(legs = listOf(TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(type = TripOriginDestinationType.ADDRESS, shortName = null),
            destination = TEST_LEG.destination.copy(shortName = null),
            product = TEST_PRODUCT_WALK
        )))
        TripLegs(trip, false, false, Modifier.tripDetailsCardPreview())
    }
}
