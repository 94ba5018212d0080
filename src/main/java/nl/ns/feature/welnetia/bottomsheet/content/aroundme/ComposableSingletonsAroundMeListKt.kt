/*
 * Renders AroundMeList in each AroundMeState case so Compose tooling can show it: empty with a
 * message, empty without one, two points-of-interest lists, error and loading. Every preview
 * resolves the same title from string resources and passes the same fixed arguments: no-op retry
 * and selection callbacks, the preview search-and-filter and test-button interactions, and the
 * empty front sheet state. Only the state argument differs, so each preview isolates how that one
 * state looks. The functions are private and nothing in this file calls them; they exist for the
 * @Preview annotation.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aroundme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.search.previewSearchAndFilterInteraction
import nl.ns.framework.localization.content.R
import nl.ns.lib.welnetia.domain.model.Message
import nl.ns.lib.welnetia.domain.model.TEST_BUS_STOP
import nl.ns.lib.welnetia.domain.model.TEST_FERRY
import nl.ns.lib.welnetia.domain.model.TEST_METRO
import nl.ns.lib.welnetia.domain.model.TEST_MIXED_BUS_TRAM_STOP
import nl.ns.lib.welnetia.domain.model.TEST_MIXED_OTHER
import nl.ns.lib.welnetia.domain.model.TEST_OV_FIETS
import nl.ns.lib.welnetia.domain.model.TEST_PARK_AND_RIDE
import nl.ns.lib.welnetia.domain.model.TEST_SHARED_BIKE
import nl.ns.lib.welnetia.domain.model.TEST_SHARED_CAR
import nl.ns.lib.welnetia.domain.model.TEST_SHARED_EBIKE
import nl.ns.lib.welnetia.domain.model.TEST_SHARED_SCOOTER
import nl.ns.lib.welnetia.domain.model.TEST_SHARED_STREET_PARKING
import nl.ns.lib.welnetia.domain.model.TEST_STATION

/**
 * Covers the Empty case with a non-null Message, paired with PreviewEmptyState below, which passes
 * null, so both sides of that nullable argument can be seen.
 */
@Preview
@Composable
private fun PreviewEmptyWithMessage() {
    // stringResource must run inside a composable, so the title is resolved here. Each preview
    // does this separately rather than sharing a top-level value.
    val title = stringResource(id = R.string.welnetia_list_title)
    AroundMeList(
        title = title,
        state = AroundMeState.Empty(
            Message(
                1,
                "Zoom verder in om deelfietsen, deelauto's en deelscooters te zien",
                "Informative"
            )
        ),
        retry = {},
        onDestinationSelected = {},
        interaction = previewSearchAndFilterInteraction,
        frontSheetState = FrontSheetState.EMPTY_FRONT_SHEET_STATE,
        dottTestButtonInteraction = previewDottTestButtonInteraction,
    )
}

/**
 * Covers the Empty case with no Message.
 */
@Preview
@Composable
private fun PreviewEmptyState() {
    val title = stringResource(id = R.string.welnetia_list_title)
    AroundMeList(
        title = title,
        state = AroundMeState.Empty(null),
        retry = {},
        onDestinationSelected = {},
        interaction = previewSearchAndFilterInteraction,
        frontSheetState = FrontSheetState.EMPTY_FRONT_SHEET_STATE,
        dottTestButtonInteraction = previewDottTestButtonInteraction,
    )
}

/**
 * Eight points of interest spanning station, metro, bus stop, ferry, park and ride, a mixed entry,
 * street parking and an e-bike, to show differing entry types in one list.
 */
@Preview
@Composable
private fun PreviewStationsList() {
    val title = stringResource(id = R.string.welnetia_list_title)
    AroundMeList(
        title = title,
        state = AroundMeState.PointsOfInterestAvailable(listOf(TEST_STATION,
            TEST_METRO,
            TEST_BUS_STOP,
            TEST_FERRY,
            TEST_PARK_AND_RIDE,
            TEST_MIXED_OTHER,
            TEST_SHARED_STREET_PARKING,
            TEST_SHARED_EBIKE)),
        retry = {},
        onDestinationSelected = {},
        interaction = previewSearchAndFilterInteraction,
        frontSheetState = FrontSheetState.EMPTY_FRONT_SHEET_STATE,
        dottTestButtonInteraction = previewDottTestButtonInteraction,
    )
}

/**
 * Six entries weighted toward shared vehicles, such as scooter, car, bike and e-bike, with one
 * mixed bus/tram stop among them.
 */
@Preview
@Composable
private fun PreviewSharedModalityList() {
    val title = stringResource(id = R.string.welnetia_list_title)
    AroundMeList(
        title = title,
        state = AroundMeState.PointsOfInterestAvailable(
            listOf(
                TEST_SHARED_SCOOTER,
                TEST_MIXED_BUS_TRAM_STOP,
                TEST_SHARED_EBIKE,
                TEST_SHARED_CAR,
                TEST_SHARED_BIKE,
                TEST_OV_FIETS
            )
        ),
        retry = {},
        onDestinationSelected = {},
        interaction = previewSearchAndFilterInteraction,
        frontSheetState = FrontSheetState.EMPTY_FRONT_SHEET_STATE,
        dottTestButtonInteraction = previewDottTestButtonInteraction,
    )
}

/**
 * Error takes no arguments. Since retry is a no-op here, triggering it in the preview changes
 * nothing.
 */
@Preview
@Composable
private fun PreviewErrorState() {
    val title = stringResource(id = R.string.welnetia_list_title)
    AroundMeList(
        title = title,
        state = AroundMeState.Error,
        retry = {},
        onDestinationSelected = {},
        interaction = previewSearchAndFilterInteraction,
        frontSheetState = FrontSheetState.EMPTY_FRONT_SHEET_STATE,
        dottTestButtonInteraction = previewDottTestButtonInteraction,
    )
}

/**
 * Loading state. The list content comes only from the state, so the other arguments stay the same
 * as in the previews above.
 */
@Preview
@Composable
private fun PreviewLoadingState() {
    val title = stringResource(id = R.string.welnetia_list_title)
    AroundMeList(
        title = title,
        state = AroundMeState.Loading,
        retry = {},
        onDestinationSelected = {},
        interaction = previewSearchAndFilterInteraction,
        frontSheetState = FrontSheetState.EMPTY_FRONT_SHEET_STATE,
        dottTestButtonInteraction = previewDottTestButtonInteraction,
    )
}
