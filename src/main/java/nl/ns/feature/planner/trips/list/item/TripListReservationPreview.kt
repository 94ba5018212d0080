/*
 * Calls TripListItem for TEST_TRIP_WITH_RESERVATION with showAtStation set to true.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_RESERVATION

@Composable
fun TripListReservationPreview() {
    TripListItem(
        trip = TEST_TRIP_WITH_RESERVATION,
        showAtStation = true
    )
}
