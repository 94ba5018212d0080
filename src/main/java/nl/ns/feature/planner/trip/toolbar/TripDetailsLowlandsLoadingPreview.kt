/*
 * Renders the loading toolbar with only a destination name set, the mirror case of the origin-only
 * loading preview.
 */
package nl.ns.feature.planner.trip.toolbar

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.models.TripDetailsViewState

internal val TripDetailsLowlandsLoadingPreview: @Composable () -> Unit = {
    TripDetailsToolbar(
        state = TripDetailsViewState.Loading(destinationName = "Lowlands")
    )
}
