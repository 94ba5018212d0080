/*
 * Exposes a composable lambda that renders TripListItem, as the first item, for the test trip with
 * a shorter stock warning.
 */
package nl.ns.feature.planner.advice.trip

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_SHORTER_STOCK_WARNING

internal object ShorterStockWarningPreview {

    val instance: @Composable () -> Unit = {
        TripListItem(
            trip = TEST_TRIP_WITH_SHORTER_STOCK_WARNING,
            isFirst = true
        )
    }
}
