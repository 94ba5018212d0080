/*
 * Previews TripLegs for a trip whose only leg is the bus-instead-of-train test leg.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.TEST_LEG_BUS_INSTEAD_OF_TRAIN
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trip.tripDetailsCardPreview

internal object TripLegsBusInsteadOfTrainPreview {
    @Composable
    internal operator fun invoke() {
        // copy keeps every other TEST_TRIP field, so the trip differs from the fixture only in its
        // leg list.
        val trip = TEST_TRIP.copy(legs = listOf(TEST_LEG_BUS_INSTEAD_OF_TRAIN))
        TripLegs(trip, false, false, Modifier.tripDetailsCardPreview())
    }
}
