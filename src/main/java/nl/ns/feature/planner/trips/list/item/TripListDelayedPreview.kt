/*
 * Calls TripListItem for TEST_TRIP_DELAYED with showAtStation set to true.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED

@Composable
fun TripListDelayedPreview() {
    TripListItem(
        trip = TEST_TRIP_DELAYED,
        showAtStation = true
    )
}
