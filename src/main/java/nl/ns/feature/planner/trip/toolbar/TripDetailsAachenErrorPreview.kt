/*
 * Renders the trip details toolbar in its error state, with both an origin and a destination name
 * filled in.
 */
package nl.ns.feature.planner.trip.toolbar

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.models.TripDetailsViewState

internal val TripDetailsAachenErrorPreview: @Composable () -> Unit = {
    TripDetailsToolbar(
        state = TripDetailsViewState.Error(
            originName = "Aachen Hbf",
            destinationName = "Benedeneind ZZ, Benschop"
        )
    )
}
