/*
 * Renders the loading toolbar with both origin and destination set, each given as a
 * comma-separated place and locality name.
 */
package nl.ns.feature.planner.trip.toolbar

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.models.TripDetailsViewState

internal val TripDetailsStartbaanLoadingPreview: @Composable () -> Unit = {
    TripDetailsToolbar(
        state = TripDetailsViewState.Loading(
            originName = "Startbaan, Amstelveen",
            destinationName = "Eind, Steutenweg"
        )
    )
}
