/*
 * Renders one station's departure board inside a bottom sheet. It keeps no state of its own:
 * everything comes from the caller-supplied DepartureTimesState, the relative-times flag and the
 * callbacks. The screen stacks a header, a divider and the departure body in a horizontally padded
 * column. The header shows a compact loader while the state is Loading, and otherwise a tappable
 * refresh icon wired to onRefreshPulled. The body lists departures only for Success, hosting one
 * DepartureTimesRowView per entry through AndroidView; otherwise it shows blank text while loading
 * or an error string.
 */
package nl.ns.android.welnetia.tray.station.departuretimes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.LocalBottomSheetHeaderEndPadding
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.DepartureTimeSelectedEvent
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.WelneTiaDepartureTimesViewModel
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.loader.NesLoaderSize
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Both previews draw only the two headings with a fixed station name. Neither receives a state, so
 * the loader, refresh icon and list never appear and the two previews render the same.
 */
@PreviewDayNight
@Composable
fun WelneTiaBottomSheetStationDeparturesLoadingPreview() {
    NesTheme {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            NesHeadingFullyOpaque(text = "Wien Meidling", style = NesTypography.headingBoldXl)
            Spacer(modifier = Modifier.height(16.dp))
            NesHeadingFullyOpaque(
                text = stringResource(nl.ns.framework.localization.content.R.string.welnetia_detail_station_departures_title),
                style = NesTypography.headingBoldLg
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@PreviewDayNight
@Composable
fun WelneTiaBottomSheetStationDeparturesEmptyPreview() {
    NesTheme {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            NesHeadingFullyOpaque(text = "Wien Meidling", style = NesTypography.headingBoldXl)
            Spacer(modifier = Modifier.height(16.dp))
            NesHeadingFullyOpaque(
                text = stringResource(nl.ns.framework.localization.content.R.string.welnetia_detail_station_departures_title),
                style = NesTypography.headingBoldLg
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Public entry point. The header and the body read the same departureTimesState, so one state
 * change switches the header's loader and the body's content together.
 */
@Composable
fun WelneTiaBottomSheetStationDeparturesScreen(
    stationDeparture: BottomSheetContentState.StationDeparture,
    departureTimesState: WelneTiaDepartureTimesViewModel.DepartureTimesState,
    showRelativeTimes: Boolean,
    onRefreshPulled: () -> Unit,
    onToggleShowRelativeTimes: () -> Unit,
    onOpenJourneyInfo: (DepartureTimeSelectedEvent, stationUicCode: Int) -> Unit,
) {
    Column(modifier =
    Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)) {
        StationDeparturesHeader(departure = stationDeparture, state = departureTimesState, onRefreshPulled = onRefreshPulled)
        NesDivider(type = NesDividerType.Default)
        StationDepartures(
            state = departureTimesState,
            onToggleShowRelativeTimes = onToggleShowRelativeTimes,
            onOpenJourneyInfo = onOpenJourneyInfo,
            showRelativeTimes = showRelativeTimes,
            departure = stationDeparture,
        )
    }
}

@Composable
private fun StationDepartures(
    state: WelneTiaDepartureTimesViewModel.DepartureTimesState,
    onToggleShowRelativeTimes: () -> Unit,
    showRelativeTimes: Boolean,
    onOpenJourneyInfo: (DepartureTimeSelectedEvent, stationUicCode: Int) -> Unit,
    departure: BottomSheetContentState.StationDeparture,
) {
    // Only Success carries departureTimes. The smart cast here lets populateDepartureList take the
    // narrower Success type.
    if (state is WelneTiaDepartureTimesViewModel.DepartureTimesState.Success) {
        LazyColumn {
            populateDepartureList(
                state = state,
                onToggleShowRelativeTimes = onToggleShowRelativeTimes,
                showRelativeTimes = showRelativeTimes,
                onOpenJourneyInfo = onOpenJourneyInfo,
                departure = departure,
                lazyColumn = this
            )
        }
    } else {
        // Loading yields empty text, so the body stays blank while the header shows its loader.
        // Every other non-Success state falls through to the error string.
        val text = if (state is WelneTiaDepartureTimesViewModel.DepartureTimesState.Loading) {
            ""
        } else {
            stringResource(id = R.string.vertrektijden_error)
        }
        NesText(
            text = text,
            color = NesTheme.colors.textBody
        )
    }
}

/**
 * with(lazyColumn) makes items resolve on the LazyListScope passed in. It must therefore be called
 * from inside a LazyColumn content lambda, as StationDepartures does by passing this.
 */
private fun populateDepartureList(
    state: WelneTiaDepartureTimesViewModel.DepartureTimesState.Success,
    onToggleShowRelativeTimes: () -> Unit,
    showRelativeTimes: Boolean,
    onOpenJourneyInfo: (DepartureTimeSelectedEvent, stationUicCode: Int) -> Unit,
    departure: BottomSheetContentState.StationDeparture,
    lazyColumn: LazyListScope,
) = with(lazyColumn) {
    // Adds one list item per departure time, with no key supplied, so rows are identified by their
    // position in the list.
    items(state.departureTimes) { time ->
        AndroidView(
            factory = { context -> DepartureTimesRowView(context) },
            update = { view ->
                val onAdapterClickListener = DepartureTimesRowView.OnTimeClickListener {
                    // Tapping a row's time does not change the row locally; it asks the caller to
                    // flip showRelativeTimes, and that flag is passed to every row.
                    onToggleShowRelativeTimes()
                }
                view.update(
                    time,
                    onAdapterClickListener,
                    showRelativeTimes
                ) { event ->
                    onOpenJourneyInfo(event, departure.stationUicCode)
                }
            }
        )
    }
}

@Composable
private fun StationDeparturesHeader(
    departure: BottomSheetContentState.StationDeparture,
    state: WelneTiaDepartureTimesViewModel.DepartureTimesState,
    onRefreshPulled: () -> Unit,
) {
    val stationName = departure.stationName
    // The end padding comes from LocalBottomSheetHeaderEndPadding, so the enclosing bottom sheet
    // decides how much room a long station name leaves at its end.
    NesHeadingFullyOpaque(
        text = stationName, modifier = Modifier
            .padding(end = LocalBottomSheetHeaderEndPadding.current), style = NesTypography.headingBoldXl
    )
    Spacer(modifier = Modifier.height(16.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        NesHeadingFullyOpaque(
            text = stringResource(nl.ns.framework.localization.content.R.string.welnetia_detail_station_departures_title),
            style = NesTypography.headingBoldLg
        )
        Spacer(modifier = Modifier.width(8.dp))
        // While loading, the loader replaces the refresh icon, so this header offers no way to
        // start another refresh until the state leaves Loading.
        if (state is WelneTiaDepartureTimesViewModel.DepartureTimesState.Loading) {
            NesLoader(size = NesLoaderSize.Compact)
        } else {
            NesIcon(
                modifier = Modifier.clickable { onRefreshPulled() },
                resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_refresh,
                tint = NesTheme.colors.textDefault
            )
        }
    }
    // This spacer separates the header from the divider that
    // WelneTiaBottomSheetStationDeparturesScreen draws right after it.
    Spacer(modifier = Modifier.height(8.dp))
}
