/*
 * Calls TripListItem for TEST_TRIP_CANCELED with showAtStation set to true.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED

@Composable
fun TripListCanceledPreview() {
    TripListItem(
        trip = TEST_TRIP_CANCELED,
        showAtStation = true
    )
}
