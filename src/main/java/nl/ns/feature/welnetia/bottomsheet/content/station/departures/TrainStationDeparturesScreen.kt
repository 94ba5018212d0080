/*
 * Renders the departure board for one train station inside a bottom sheet, with both the layout
 * and the content driven by a single departure-times state. The public screen stacks a padded
 * header above a list area. The header shows the station name, a title, and either a compact
 * loader or a refresh icon. The list area shows a lazy list of Android departure row views on
 * success, empty text while loading, and an error message for any other state. No state is held
 * here: refresh, time-format toggling and row clicks are all passed up as callbacks, and the
 * relative-time flag comes back in as a parameter.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.departures

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.ns.component.departures.train.row.DepartureRowView
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.LocalBottomSheetHeaderEndPadding
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.loader.NesLoaderSize
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Passes the same state to the header and to the list area, so the loader in the header and the
 * blank loading text always appear together.
 */
@Composable
fun TrainStationDeparturesScreen(
    trainStationDepartures: BottomSheetContentState.TrainStationDepartures,
    departureTimesState: WelneTiaDepartureTimesViewModel.DepartureTimesState,
    showRelativeTimes: Boolean,
    onRefreshPulled: () -> Unit,
    onToggleShowRelativeTimes: () -> Unit,
    onOpenJourneyInfo: (DepartureTime, Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the header and its divider get horizontal padding; the departures list below sits
        // outside this column, so it spans the full width without that inset.
        Column(
            modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_4),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TrainStationDeparturesHeader(
                departures = trainStationDepartures,
                state = departureTimesState,
                onRefresh = onRefreshPulled,
            )

            NesDivider(type = NesDividerType.Default)
        }

        TrainStationDepartures(
            state = departureTimesState,
            onToggleShowRelativeTimes = onToggleShowRelativeTimes,
            onOpenJourneyInfo = onOpenJourneyInfo,
            showRelativeTimes = showRelativeTimes,
            departures = trainStationDepartures,
        )
    }
}

@Composable
private fun TrainStationDepartures(
    state: WelneTiaDepartureTimesViewModel.DepartureTimesState,
    onToggleShowRelativeTimes: () -> Unit,
    onOpenJourneyInfo: (DepartureTime, Int) -> Unit,
    showRelativeTimes: Boolean,
    departures: BottomSheetContentState.TrainStationDepartures,
) {
    // Only Success carries a list, and every other state falls to the else branch. A Success with
    // an empty list gives an empty LazyColumn with no message, which is what the empty preview
    // shows.
    if (state is WelneTiaDepartureTimesViewModel.DepartureTimesState.Success) {
        val departureTimes = state.departureTimes
        LazyColumn {
            // The index is kept only to flag the last row. For example, with three departures
            // lastIndex is 2, so only the third row gets isLastItem true. The factory creates each
            // row view, and update pushes the current departure, flag and callbacks into it when
            // the item recomposes. Clicking a row reports that row's departure with the station's
            // UIC code, while clicking its time only fires the toggle callback.
            itemsIndexed(departureTimes) { index, time ->
                AndroidView(
                    factory = { context -> DepartureRowView(context) },
                    update = { view ->
                        view.update(
                            time = time,
                            showRelativeTimes = showRelativeTimes,
                            isLastItem = index == departureTimes.lastIndex,
                            onClickDepartureTime = { item -> onOpenJourneyInfo(item, departures.stationUicCode) },
                            onTimeClickListener = { onToggleShowRelativeTimes() },
                        )
                    },
                )
            }
        }
    } else {
        NesText(
            // While loading, the header shows the loader and this text stays empty
            text = if (state is WelneTiaDepartureTimesViewModel.DepartureTimesState.Loading) {
                ""
            } else {
                // Reached for any state that is neither Success nor Loading, and shows the error
                // string centred.
                stringResource(R.string.vertrektijden_error)
            },
            modifier = Modifier
                .padding(NesTheme.dimens.spacing_4)
                .fillMaxWidth(),
            color = NesTokens.colors.contentTextStrong,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The header emits its pieces straight into the caller's Column, so they stack vertically. The
 * station name's end padding comes from the composition local, so the ancestor that provides it
 * decides how much room is kept free at the end.
 */
@Composable
private fun TrainStationDeparturesHeader(
    departures: BottomSheetContentState.TrainStationDepartures,
    state: WelneTiaDepartureTimesViewModel.DepartureTimesState,
    onRefresh: () -> Unit,
) {
    NesHeading(
        text = departures.stationName,
        modifier = Modifier.padding(end = LocalBottomSheetHeaderEndPadding.current),
        style = NesTokens.typography.heading3.toTextStyle(),
    )

    Spacer(modifier = Modifier.height(16.dp))

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        NesHeading(
            text = stringResource(nl.ns.framework.localization.content.R.string.welnetia_detail_station_departures_title),
            style = NesTokens.typography.heading4.toTextStyle(),
        )

        Spacer(modifier = Modifier.width(8.dp))

        // While Loading, the compact loader replaces the refresh icon, so a refresh cannot be
        // started mid-load. In every other state, tapping the icon calls onRefresh.
        if (state is WelneTiaDepartureTimesViewModel.DepartureTimesState.Loading) {
            NesLoader(size = NesLoaderSize.Compact)
        } else {
            NesIcon(
                resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_refresh,
                modifier = Modifier.clickable { onRefresh() },
                tint = NesTokens.colors.contentTextDefault,
            )
        }
    }

    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * A Success with no departures shows the header with the refresh icon and no rows below the
 * divider.
 */
@PreviewDayNight
@Composable
fun TrainStationDeparturesEmptyPreview() {
    NesTheme {
        TrainStationDeparturesScreen(
            trainStationDepartures = BottomSheetContentState.TrainStationDepartures(
                stationName = "Station",
                stationUicCode = 0,
            ),
            departureTimesState = WelneTiaDepartureTimesViewModel.DepartureTimesState.Success(emptyList()),
            showRelativeTimes = false,
            onRefreshPulled = {},
            onToggleShowRelativeTimes = {},
            onOpenJourneyInfo = { _, _ -> },
        )
    }
}

/**
 * Loading shows the loader in the header and blank text below the divider.
 */
@PreviewDayNight
@Composable
fun TrainStationDeparturesLoadingPreview() {
    NesTheme {
        TrainStationDeparturesScreen(
            trainStationDepartures = BottomSheetContentState.TrainStationDepartures(
                stationName = "Station",
                stationUicCode = 0,
            ),
            departureTimesState = WelneTiaDepartureTimesViewModel.DepartureTimesState.Loading,
            showRelativeTimes = false,
            onRefreshPulled = {},
            onToggleShowRelativeTimes = {},
            onOpenJourneyInfo = { _, _ -> },
        )
    }
}
