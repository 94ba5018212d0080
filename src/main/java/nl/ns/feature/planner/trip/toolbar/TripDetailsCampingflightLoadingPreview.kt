/*
 * Renders the toolbar in its loading state with only an origin name set, leaving the destination
 * at its default.
 */
package nl.ns.feature.planner.trip.toolbar

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.models.TripDetailsViewState

internal val TripDetailsCampingflightLoadingPreview: @Composable () -> Unit = {
    TripDetailsToolbar(
        state = TripDetailsViewState.Loading(originName = "A Campingflight")
    )
}
