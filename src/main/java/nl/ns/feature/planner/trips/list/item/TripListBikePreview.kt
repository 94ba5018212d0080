/*
 * Calls TripListItem for TEST_TRIP_BIKE with showAtStation false, unlike the other TripListItem
 * cases here.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_BIKE

@Composable
fun TripListBikePreview() {
    TripListItem(
        trip = TEST_TRIP_BIKE,
        showAtStation = false
    )
}
