/*
 * Draws a station summary card for a trip-details screen: the station name, then three tappable
 * rows showing counts of rental bikes, open retail and open facilities. The public composable
 * chooses where the state comes from. In inspection mode it builds a fixed view state with a dummy
 * interaction. Otherwise it gets a view model from Koin, asks it to refresh for the station and
 * arrival time, and observes its view state. Both paths pass the state to the internal content
 * composable, which draws nothing until the state holds a station and forwards each row tap, with
 * that station, to the interaction.
 */
package nl.ns.feature.planner.trip.ui.legacy.summary.station

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import java.time.ZonedDateTime
import nl.ns.feature.planner.trip.ui.legacy.card.LegacyTripDetailsCard
import nl.ns.feature.planner.trip.ui.redesign.summary.station.TripDetailsStationSummaryInteraction
import nl.ns.feature.planner.trip.ui.redesign.summary.station.dummyTripDetailsStationSummaryInteraction
import nl.ns.feature.planner.trip.ui.redesign.summary.station.TripDetailsStationSummaryViewModel
import nl.ns.feature.planner.trip.ui.redesign.summary.station.TripDetailsStationSummaryViewState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.locations.Station
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The caller's interaction is used only outside inspection mode. In inspection mode it is replaced
 * by the dummy interaction, so taps in previews reach no real handler.
 */
@Composable
fun LegacyTripDetailsStationSummary(
    station: Station,
    arrivalTime: ZonedDateTime,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    interaction: TripDetailsStationSummaryInteraction
) {
    // In inspection mode no view model is resolved. The card shows sample values instead: 10
    // bikes, 20 shops, 30 facilities and the time "18:00".
    if (LocalInspectionMode.current) {
        TripDetailsStationSummaryContent(
            state = TripDetailsStationSummaryViewState(
                station = station,
                currentTime = "18:00",
                numberOfRentalBikes = 10,
                numberOfOpenStationRetail = 20,
                numberOfOpenStationFacilities = 30
            ),
            modifier = modifier,
            values = values,
            interaction = dummyTripDetailsStationSummaryInteraction
        )
    } else {
        val model = koinViewModel<TripDetailsStationSummaryViewModel>()
        // The effect is keyed on the station alone. Refresh runs when the composable enters
        // composition and again whenever the station changes, but not when only the arrival time
        // changes or on plain recomposition.
        LaunchedEffect(station) {
            model.refresh(station, arrivalTime)
        }
        // Collecting as state makes the content recompose each time the view model emits a new
        // view state, for example after the refresh above completes.
        val state by model.viewState.collectAsState()
        TripDetailsStationSummaryContent(
            state = state,
            modifier = modifier,
            values = values,
            interaction = interaction
        )
    }
}

@PreviewDayNight
@Composable
fun LegacyTripDetailsStationSummaryPreview() {
    NesTheme {
    }
}

@Composable
internal fun TripDetailsStationSummaryContent(
    state: TripDetailsStationSummaryViewState,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    interaction: TripDetailsStationSummaryInteraction
) {
    // A null station hides the whole card. The body reads state.station again rather than the
    // lambda parameter, which is why later uses still go through the nullable property.
    state.station?.let {
        LegacyTripDetailsCard(modifier = modifier) {
            // The two padding modifiers add up: the fixed top and bottom spacing applies first,
            // then the caller's values. A caller passing 8 on every side therefore gets spacing_4
            // plus 8 at the top.
            Column(
                modifier = Modifier
                    .padding(
                        top = NesTheme.dimens.spacing_4,
                        bottom = NesTheme.dimens.spacing_2,
                    )
                    .padding(values),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The station name is formatted into a string resource. orEmpty keeps the argument
                // non-null because the property is still read as nullable here.
                NesText(
                    text = stringResource(
                        id = nl.ns.framework.localization.content.legacy.R.string.station_name,
                        state.station?.name.orEmpty()
                    ),
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(bottom = NesTheme.dimens.spacing_1)
                        .padding(horizontal = NesTheme.dimens.spacing_4),
                    color = NesTokens.colors.contentTextDefault,
                    style = NesTypography.textLg
                )
                // Counts are shown as plain integer text, so 10 becomes "10". The click modifier
                // covers the whole row and hands the current station to the bike handler.
                SummaryRow(
                    iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_logo_service_ov_fiets,
                    text = stringResource(id = nl.ns.framework.localization.content.legacy.R.string.station_ov_fietsen),
                    amount = state.numberOfRentalBikes.toString(),
                    additionalText = stringResource(id = nl.ns.framework.localization.content.legacy.R.string.station_row_ovfiets),
                    modifier = Modifier.clickable { interaction.onStationRentalBikesClick(state.station) }
                )
                NesDivider(
                    type = NesDividerType.default,
                    modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_4),
                )
                // The subtitle joins the facility label and the current time with one space,
                // giving the label followed by " 18:00" in inspection mode.
                SummaryRow(
                    iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_cropped_coffee_cup,
                    text = stringResource(id = nl.ns.framework.localization.content.legacy.R.string.station_winkels),
                    amount = state.numberOfOpenStationRetail.toString(),
                    additionalText = stringResource(id = nl.ns.framework.localization.content.legacy.R.string.station_row_facility) + " " + state.currentTime,
                    modifier = Modifier.clickable { interaction.onStationRetailClick(state.station) },
                )
                NesDivider(
                    type = NesDividerType.default,
                    modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_4),
                )
                // This row takes its label from the non-legacy resource set, while its subtitle
                // reuses the same legacy facility label and time as the retail row.
                SummaryRow(
                    iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_cropped_man_woman,
                    text = stringResource(id = nl.ns.framework.localization.content.R.string.station_and_stops_services),
                    amount = state.numberOfOpenStationFacilities.toString(),
                    additionalText = stringResource(id = nl.ns.framework.localization.content.legacy.R.string.station_row_facility) + " " + state.currentTime,
                    modifier = Modifier.clickable { interaction.onStationFacilitiesClick(state.station) },
                )
            }
        }
    }
}
