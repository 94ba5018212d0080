/*
 * Shows a station summary card on the trip details screen, with a heading for the station name and
 * three tappable rows for rental bikes, open shops and open services. TripDetailsStationSummary
 * chooses where the state comes from and passes it to TripDetailsStationSummaryContent. In
 * inspection mode that state is fixed sample data; otherwise it comes from a Koin-provided view
 * model that the function refreshes. Each row click goes through a private helper that hands the
 * station to the matching callback on the interaction.
 */
package nl.ns.feature.planner.trip.ui.redesign.summary.station

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_STATION
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import org.koin.compose.viewmodel.koinViewModel

/**
 * arrivalTime is only used for the view model refresh. The interaction passed in is ignored in
 * inspection mode, where the dummy interaction is used instead.
 */
@Composable
fun TripDetailsStationSummary(
    station: Station,
    arrivalTime: ZonedDateTime,
    modifier: Modifier = Modifier,
    interaction: TripDetailsStationSummaryInteraction,
) {
    // LocalInspectionMode is true in previews and layout inspection, so no view model is requested
    // there and a hard-coded state is drawn instead.
    if (LocalInspectionMode.current) {
        TripDetailsStationSummaryContent(
            state = TripDetailsStationSummaryViewState(
                station,
                "18:00",
                10,
                20,
                30
            ),
            modifier = modifier,
            interaction = dummyTripDetailsStationSummaryInteraction
        )
    } else {
        val model: TripDetailsStationSummaryViewModel = koinViewModel()
        // Keyed on station only: a new station restarts the refresh, but a new arrivalTime for the
        // same station does not.
        LaunchedEffect(station) {
            model.refresh(station, arrivalTime)
        }
        // collectAsState recomposes the content each time the view model emits a new view state.
        val state by model.viewState.collectAsState()
        TripDetailsStationSummaryContent(
            state = state,
            modifier = modifier,
            interaction = interaction
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripDetailsStationSummaryPreview() {
    NesTheme {
        TripDetailsStationSummary(
            station = TEST_STATION,
            arrivalTime = ZonedDateTime.now(),
            interaction = dummyTripDetailsStationSummaryInteraction,
        )
    }
}

/**
 * Draws purely from the given state, so it can be called with any state, as the inspection branch
 * does.
 */
@Composable
internal fun TripDetailsStationSummaryContent(
    state: TripDetailsStationSummaryViewState,
    modifier: Modifier = Modifier,
    interaction: TripDetailsStationSummaryInteraction,
) {
    // Draws nothing while the state has no station; the click helpers below rely on this when they
    // read station with !!.
    if (state.station == null) return

    TripCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(
                horizontal = NesTheme.dimens.spacing_2,
                vertical = NesTheme.dimens.spacing_4
            )
        ) {
            NesHeading(
                text = stringResource(R.string.station_name, state.station.name),
                style = NesTokens.typography.heading3,
                modifier = Modifier.padding(
                    start = NesTheme.dimens.spacing_2,
                    end = NesTheme.dimens.spacing_2,
                    bottom = NesTheme.dimens.spacing_4,
                    top = 0.dp
                )
            )
            // Clipping comes before clickable so the press indication stays inside the rounded
            // corners.
            SummaryRow(
                icon = SummaryRowIconType.OV_FIETS,
                text = stringResource(R.string.station_ov_fietsen),
                amount = state.numberOfRentalBikes.toString(),
                additionalText = stringResource(R.string.station_row_ovfiets),
                modifier = Modifier
                    .clip(RoundedCornerShape(NesTheme.dimens.spacing_2))
                    .clickable { onRentalBikesRowClick(interaction, state) }
            )
            // The shop and services rows share the facility label, followed by a space and the
            // state's current time.
            SummaryRow(
                icon = SummaryRowIconType.SHOP,
                text = stringResource(R.string.station_winkels),
                amount = state.numberOfOpenStationRetail.toString(),
                additionalText = "${stringResource(R.string.station_row_facility)} ${state.currentTime}",
                modifier = Modifier
                    .clip(RoundedCornerShape(NesTheme.dimens.spacing_2))
                    .clickable { onRetailRowClick(interaction, state) }
            )
            SummaryRow(
                icon = SummaryRowIconType.SERVICES,
                text = stringResource(nl.ns.framework.localization.content.R.string.station_and_stops_services),
                amount = state.numberOfOpenStationFacilities.toString(),
                additionalText = "${stringResource(R.string.station_row_facility)} ${state.currentTime}",
                modifier = Modifier
                    .clip(RoundedCornerShape(NesTheme.dimens.spacing_2))
                    .clickable { onFacilitiesRowClick(interaction, state) }
            )
        }
    }
}

/**
 * Reached only from a row drawn after the null check, so the station is non-null when it is
 * forwarded.
 */
private fun onRentalBikesRowClick(
    interaction: TripDetailsStationSummaryInteraction,
    state: TripDetailsStationSummaryViewState
) {
    interaction.onStationRentalBikesClick(state.station!!)
}

private fun onRetailRowClick(
    interaction: TripDetailsStationSummaryInteraction,
    state: TripDetailsStationSummaryViewState
) {
    interaction.onStationRetailClick(state.station!!)
}

private fun onFacilitiesRowClick(
    interaction: TripDetailsStationSummaryInteraction,
    state: TripDetailsStationSummaryViewState
) {
    interaction.onStationFacilitiesClick(state.station!!)
}
