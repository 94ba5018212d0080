/*
 * Renders the toolbar in its loading state with every constructor argument left at its default.
 */
package nl.ns.feature.planner.trip.toolbar

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.models.TripDetailsViewState

internal val TripDetailsEmptyLoadingPreview: @Composable () -> Unit = {
    TripDetailsToolbar(state = TripDetailsViewState.Loading())
}
