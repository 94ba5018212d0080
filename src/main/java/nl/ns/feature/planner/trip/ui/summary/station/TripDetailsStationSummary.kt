/*
 * Renders a station summary card for a trip. It shows the station name and three tappable rows
 * with the number of rental bikes, open retail and open facilities. TripDetailsStationSummary
 * builds the view state in one of two ways. In inspection mode it uses fixed sample values.
 * Otherwise it gets a Koin view model, asks it to refresh whenever the station changes and renders
 * the view state it collects. TripDetailsStationSummaryContent draws nothing while that state has
 * no station. Every row tap passes the state's station, not the parameter, to the interaction
 * callbacks.
 */
package nl.ns.feature.planner.trip.ui.summary.station

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import nl.ns.feature.planner.trip.ui.card.TripDetailsCard
import nl.ns.framework.localization.content.legacy.R.string.station_name
import nl.ns.framework.localization.content.legacy.R.string.station_ov_fietsen
import nl.ns.framework.localization.content.legacy.R.string.station_row_facility
import nl.ns.framework.localization.content.legacy.R.string.station_row_ovfiets
import nl.ns.framework.localization.content.legacy.R.string.station_winkels
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.locations.Station
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.androidx.compose.koinViewModel

/**
 * A card that contains a [Station] summary:
 * - [TripDetailsCard] is NOT displayed when the view state has no station.
 * - Refreshes the data of the [Station] when [station] changes.
 */
@Composable
internal fun TripDetailsStationSummary(
    station: Station,
    arrivalTime: ZonedDateTime,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    values: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    interaction: TripDetailsStationSummaryInteraction,
) {
    // In inspection mode no view model is created. A fixed state with literal counts and time
    // "18:00" is shown, and the caller's interaction is swapped for the dummy one, so taps never
    // reach the caller.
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
            expanded = expanded,
            values = values,
            interaction = dummyTripDetailsStationSummaryInteraction
        )
    } else {
        // Inside a real composition the view model comes from Koin, so the screen hosting this
        // composable must have it registered.
        val viewModel: TripDetailsStationSummaryViewModel = koinViewModel()

        // The effect is keyed on station only. A new arrivalTime with the same station does not
        // rerun refresh, so the shown counts keep the earlier time's data until the station
        // changes.
        LaunchedEffect(station) {
            viewModel.refresh(station, arrivalTime)
        }

        // collectAsState recomposes on each emitted view state. Before refresh delivers, the view
        // model's initial state is shown, and if its station is null the card stays hidden.
        TripDetailsStationSummaryContent(
            state = viewModel.viewState.collectAsState().value,
            modifier = modifier,
            expanded = expanded,
            values = values,
            interaction = interaction
        )
    }
}

/**
 * Previews set LocalInspectionMode, so this preview goes through the fixed-state branch and never
 * touches Koin.
 */
@PreviewDayNight
@Composable
fun TripDetailsStationSummaryPreview() {
    NesTheme {
        TripDetailsStationSummary(
            station = dummyKeukenKampStation,
            modifier = Modifier.padding(NesTheme.dimens.spacing_3),
            expanded = true,
            interaction = dummyTripDetailsStationSummaryInteraction,
            arrivalTime = dummyZonedDateTime
        )
    }
}

/**
 * Maps one view state to the card layout. Tap handling is left entirely to the given interaction.
 */
@Composable
private fun TripDetailsStationSummaryContent(
    state: TripDetailsStationSummaryViewState,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    values: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    interaction: TripDetailsStationSummaryInteraction,
) {
    // A null station renders nothing at all, not even an empty card. The check also lets the click
    // lambdas below hand state.station over as a Station.
    if (state.station != null) {
        TripDetailsCard(modifier, expanded) {
            // The two padding calls add up. With the fixed top and bottom spacing plus the
            // caller's values, for example vertical 8.dp, both edges grow by 8.dp.
            Column(
                modifier = Modifier
                    .padding(top = NesTheme.dimens.spacing_4, bottom = NesTheme.dimens.spacing_2)
                    .padding(values),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The station name is inserted into the station_name format string rather than
                // shown raw.
                NesText(
                    text = stringResource(station_name, state.station.name),
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(bottom = NesTheme.dimens.spacing_1)
                        .padding(horizontal = NesTheme.dimens.spacing_4),
                    color = NesTokens.colors.contentTextDefault,
                    style = NesTypography.textLg
                )

                // Counts are shown as plain integers, so numberOfRentalBikes 10 appears as "10"
                // with no formatting or pluralisation.
                SummaryRow(
                    iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_logo_service_ov_fiets,
                    label = stringResource(station_ov_fietsen),
                    value = state.numberOfRentalBikes.toString(),
                    detail = stringResource(station_row_ovfiets),
                    modifier = Modifier.clickable {
                        interaction.onStationRentalBikesClick(state.station)
                    }
                )

                NesDivider(
                    type = NesDividerType.Default,
                    modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_4)
                )

                // The detail text joins the facility resource and the current time with one space.
                // With the preview state it ends in "18:00".
                SummaryRow(
                    iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_cropped_coffee_cup,
                    label = stringResource(station_winkels),
                    value = state.numberOfOpenStationRetail.toString(),
                    detail = "${stringResource(station_row_facility)} ${state.currentTime}",
                    modifier = Modifier.clickable {
                        interaction.onStationRetailClick(state.station)
                    }
                )

                NesDivider(
                    type = NesDividerType.Default,
                    modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_4)
                )

                // This label comes from a different localization resource package than the other
                // rows, resolved through let.
                SummaryRow(
                    iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_cropped_man_woman,
                    label = nl.ns.framework.localization.content.R.string.station_and_stops_services.let { stringResource(it) },
                    value = state.numberOfOpenStationFacilities.toString(),
                    detail = "${stringResource(station_row_facility)} ${state.currentTime}",
                    modifier = Modifier.clickable {
                        interaction.onStationFacilitiesClick(state.station)
                    }
                )
            }
        }
    }
}

/**
 * Draws one summary line: icon, label, a flexible gap, then value, detail and a chevron.
 */
@Composable
private fun SummaryRow(
    @DrawableRes iconRes: Int,
    label: String,
    value: String,
    detail: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier, which carries clickable, comes first, so the whole padded row is the
    // tap area. heightIn keeps the row at least one minimum touch target tall.
    Row(
        modifier = modifier
            .heightIn(min = NesTheme.dimens.minimum_touch_target)
            .padding(vertical = NesTheme.dimens.spacing_1)
            .padding(horizontal = NesTheme.dimens.spacing_4),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        NesIcon(
            iconRes = iconRes,
            modifier = Modifier.size(24.dp),
            color = NesTokens.colors.contentTextDefault,
        )

        NesText(
            text = label,
            modifier = Modifier.padding(start = NesTheme.dimens.spacing_2),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.textSm
        )

        // The weighted Spacer pushes the value, detail and chevron to the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        // The value sits directly after the spacer with no start padding, so it lines up against
        // the detail text.
        NesText(
            text = value,
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.textSm
        )

        NesText(
            text = detail,
            modifier = Modifier.padding(start = NesTheme.dimens.spacing_2),
            color = NesTokens.colors.contentTextSubtle,
            style = NesTypography.textSm
        )

        // The icon type is passed positionally as the third argument, after a named modifier.
        NesIcon(
            iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_16x16_chevron_right,
            modifier = Modifier.padding(start = NesTheme.dimens.spacing_2),
            NesIconType.Size16x16,
            color = NesTokens.colors.contentTextSubtle,
        )
    }
}
