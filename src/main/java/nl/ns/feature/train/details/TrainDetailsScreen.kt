/*
 * Lays out the train details screen as a top bar above a bottom-sheet scaffold. The view state,
 * interaction callbacks and map state passed in are handed unchanged to both parts. Day/night
 * previews render the content, error and loading variants against a fixed clock and an empty map.
 */
package nl.ns.feature.train.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.map.MapState
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.train.details.views.bottomsheet.TEST_CLOCK
import nl.ns.feature.train.details.views.bottomsheet.dummyInteraction
import nl.ns.feature.train.details.views.bottomsheet.TrainDetailsBottomSheetScaffold
import nl.ns.feature.train.details.views.topbar.TopBar
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.trainjourney.Journey

@Composable
fun TrainDetailsScreen(
    viewState: TrainDetailsViewState,
    interaction: TrainDetailsInteraction,
    mapState: MapState
) {
    // Only the horizontal and bottom safe-drawing insets reach the content; the scaffold's padding
    // values are forwarded to the bottom-sheet scaffold together with the map state.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        topBar = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The top bar receives the whole view state, so it is drawn for every state
                // variant, including Loading and Error.
                TopBar(
                    viewState = viewState,
                    interaction = interaction
                )
            }
        },
        content = { paddingValues ->
            TrainDetailsBottomSheetScaffold(
                viewState, interaction, paddingValues,
                mapState
            )
        }
    )
}

@PreviewDayNight
@Composable
fun TrainDetailsScreenAlert() {
    // Providing TEST_CLOCK keeps any time-dependent text identical between preview renders.
    ProvideClock(TEST_CLOCK) {
        // A default Journey with null stop, train info and leg, and crowd reporting unavailable,
        // shows how the screen renders sparse content.
        TrainDetailsScreen(
            TrainDetailsViewState.Content(
                journey = Journey(),
                stop = null,
                trainInfo = null,
                leg = null,
                crowdReportingState = CrowdReportingState.Unavailable,
            ),
            dummyInteraction,
            mapState = MapState.getEmptyMapState(LocationPermission.PermissionGranted)
        )
    }
}

@PreviewDayNight
@Composable
fun TrainDetailsScreenError() {
    ProvideClock(TEST_CLOCK) {
        // Error is built with its default arguments.
        TrainDetailsScreen(
            TrainDetailsViewState.Error(),
            dummyInteraction,
            mapState = MapState.getEmptyMapState(LocationPermission.PermissionGranted)
        )
    }
}

/**
 * Loading is a single shared object, so no data is supplied for this preview.
 */
@PreviewDayNight
@Composable
fun TrainDetailsScreenLoading() {
    ProvideClock(TEST_CLOCK) {
        // Every preview uses an empty map state with location permission already granted, so no
        // permission flow is shown.
        TrainDetailsScreen(
            TrainDetailsViewState.Loading,
            dummyInteraction,
            mapState = MapState.getEmptyMapState(LocationPermission.PermissionGranted)
        )
    }
}
