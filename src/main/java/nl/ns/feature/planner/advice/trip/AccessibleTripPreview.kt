/*
 * Exposes a composable lambda that renders TripListItem for the accessible test trip as the first
 * item.
 */
package nl.ns.feature.planner.advice.trip

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_ACCESSIBLE

internal object AccessibleTripPreview {

    val instance: @Composable () -> Unit = {
        TripListItem(
            trip = TEST_TRIP_ACCESSIBLE,
            isFirst = true
        )
    }
}
