/*
 * Previews TripLegs for one walking leg by copying TEST_LEG and swapping in the walk product.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TripOriginDestinationType
import nl.ns.feature.planner.trip.tripDetailsCardPreview

internal object TripLegsWalkPreview {
    @Composable
    internal operator fun invoke() {
        // The origin becomes an address type, while the destination keeps its fixture type. Both
        // short names are cleared to null.
        val trip = TEST_TRIP.copy(legs = listOf(TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(type = TripOriginDestinationType.ADDRESS, shortName = null),
            destination = TEST_LEG.destination.copy(shortName = null),
            product = TEST_PRODUCT_WALK
        )))
        // Both boolean arguments are false, as in the bus-instead-of-train preview.
        TripLegs(trip, false, false, Modifier.tripDetailsCardPreview())
    }
}
