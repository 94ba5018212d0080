/*
 * Calls TripListItem for TEST_TRIP_MULTI_MODAL with showAtStation set to true.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MULTI_MODAL

@Composable
fun TripListMultiModalPreview() {
    TripListItem(
        trip = TEST_TRIP_MULTI_MODAL,
        showAtStation = true
    )
}
