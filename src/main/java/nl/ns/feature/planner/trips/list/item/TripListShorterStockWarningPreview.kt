/*
 * Calls TripListItem for TEST_TRIP_WITH_SHORTER_STOCK_WARNING with showAtStation true and no
 * explicit display options.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_SHORTER_STOCK_WARNING

@Composable
fun TripListShorterStockWarningPreview() {
    TripListItem(
        trip = TEST_TRIP_WITH_SHORTER_STOCK_WARNING,
        showAtStation = true
    )
}
