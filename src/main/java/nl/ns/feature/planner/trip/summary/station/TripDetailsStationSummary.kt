/*
 * Renders a trip-details card that summarises a station: its name, then three rows for rental
 * bikes, open retail and open facilities, each showing a count and a subtitle. The public entry
 * composable gets a view model from Koin, asks it to refresh for the station and arrival time, and
 * collects its view state into the stateless content composable. In inspection mode it skips the
 * view model and uses fixed literal values instead. Each row forwards its click, with the view
 * state's station, to the interaction unless the summary is disabled, which also hides the row
 * chevrons.
 */
package nl.ns.feature.planner.trip.summary.station

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.planner.trip.TripDetailsCard
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_STATION
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R as IconsR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.androidx.compose.koinViewModel
import java.time.ZonedDateTime

/**
 * Callers must always supply an interaction; modifier and isDisabled default to an unmodified,
 * clickable card.
 */
@Composable
fun TripDetailsStationSummary(
    station: Station,
    arrivalTime: ZonedDateTime,
    modifier: Modifier = Modifier,
    isDisabled: Boolean = false,
    interaction: TripDetailsStationSummaryInteraction
) {
    // When rendered in inspection mode, this branch returns before koinViewModel is reached. It
    // builds a view state from fixed literals ("18:00" and the three numbers) and uses the dummy
    // interaction, so arrivalTime and the caller's interaction are ignored there.
    if (LocalInspectionMode.current) {
        return TripDetailsStationSummaryContent(
            viewState = TripDetailsStationSummaryViewState(
                station,
                "18:00",
                10,
                20,
                30
            ),
            modifier = modifier,
            isDisabled = isDisabled,
            interaction = dummyTripDetailsStationSummaryInteraction
        )
    }

    val viewModel = koinViewModel<TripDetailsStationSummaryViewModel>()
    // The effect is keyed on station only, so a new arrivalTime for the same station does not
    // trigger another refresh; plain recomposition does not re-run it either.
    LaunchedEffect(station) { viewModel.refresh(station, arrivalTime) }
    // Each emission of the view model's state flow recomposes the content below with the new
    // counts and time.
    val viewState by viewModel.viewState.collectAsState()
    TripDetailsStationSummaryContent(
        viewState = viewState,
        modifier = modifier,
        isDisabled = isDisabled,
        interaction = interaction
    )
}

/**
 * In a preview, inspection mode is on, so the summary takes its early branch and
 * ZonedDateTime.now() is never used.
 */
@PreviewDayNight
@Composable
fun TripDetailsStationSummaryPreview() {
    // NesTheme is needed because the composables below read NesTheme.dimens and NesTheme.colors.
    NesTheme {
        TripDetailsStationSummary(
            station = TEST_STATION,
            arrivalTime = ZonedDateTime.now(),
            isDisabled = false,
            interaction = dummyTripDetailsStationSummaryInteraction,
            modifier = Modifier
        )
    }
}

@Suppress("LongMethod")
@Composable
internal fun TripDetailsStationSummaryContent(
    viewState: TripDetailsStationSummaryViewState,
    modifier: Modifier = Modifier,
    isDisabled: Boolean = false,
    interaction: TripDetailsStationSummaryInteraction
) {
    // While the view state has no station, nothing is drawn, not even the card, so a loading state
    // shows as empty space.
    viewState.station?.let {
        TripDetailsCard(
            modifier = modifier
        ) {
            Column(
                modifier = Modifier
                    .padding(top = NesTheme.dimens.spacing_4, bottom = NesTheme.dimens.spacing_2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The station name is formatted through a string resource rather than shown raw.
                NesText(
                    text = stringResource(id = R.string.station_name, it.name),
                    style = NesTypography.textLg,
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = NesTheme.dimens.spacing_1)
                        .padding(horizontal = NesTheme.dimens.spacing_4),
                    color = NesTheme.colors.textDefault
                )
                // Clickable is disabled together with the chevron in SummaryRow, so a disabled
                // summary neither reacts to taps nor looks tappable. The click passes
                // viewState.station, not the let-bound value, to the interaction.
                SummaryRow(
                    icon = IconsR.drawable.ic_nes_logo_service_ov_fiets,
                    title = stringResource(id = R.string.station_ov_fietsen),
                    value = viewState.numberOfRentalBikes.toString(),
                    subtitle = stringResource(id = R.string.station_row_ovfiets),
                    isDisabled = isDisabled,
                    modifier = Modifier.clickable(
                        enabled = !isDisabled,
                        onClick = { interaction.onClickRentalBikes(viewState.station) }
                    )
                )
                NesDivider(
                    NesDividerType.Default,
                    modifier = Modifier.padding(
                        horizontal = NesTheme.dimens.spacing_4
                    )
                )
                // The subtitle is the facility label, a space, then currentTime, for example the
                // label followed by " 18:00" in the preview.
                SummaryRow(
                    icon = IconsR.drawable.ic_nes_cropped_coffee_cup,
                    title = stringResource(id = R.string.station_winkels),
                    value = viewState.numberOfOpenStationRetail.toString(),
                    subtitle = stringResource(
                        id = R.string.station_row_facility
                    ) + " " + viewState.currentTime,
                    isDisabled = isDisabled,
                    modifier = Modifier.clickable(
                        enabled = !isDisabled,
                        onClick = { interaction.onClickRetail(viewState.station) }
                    )
                )
                NesDivider(
                    NesDividerType.Default,
                    modifier = Modifier.padding(
                        horizontal = NesTheme.dimens.spacing_4
                    )
                )
                // This title comes from the ContentR resources, while the other rows use the
                // legacy R strings, so the two sets are edited in different places.
                SummaryRow(
                    icon = IconsR.drawable.ic_nes_cropped_man_woman,
                    title = stringResource(id = ContentR.string.station_and_stops_services),
                    value = viewState.numberOfOpenStationFacilities.toString(),
                    subtitle = stringResource(
                        id = R.string.station_row_facility
                    ) + " " + viewState.currentTime,
                    isDisabled = isDisabled,
                    modifier = Modifier.clickable(
                        enabled = !isDisabled,
                        onClick = { interaction.onClickFacilities(viewState.station) }
                    )
                )
            }
        }
    }
}

/**
 * Lays out one row: icon and title at the start, then the value, subtitle and optional chevron
 * pushed to the end.
 */
@Composable
private fun SummaryRow(
    @DrawableRes icon: Int,
    title: String,
    value: String,
    subtitle: String,
    isDisabled: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier, which carries clickable, is applied before heightIn and the paddings,
    // so the tappable area includes the padding. The minimum touch-target height keeps short rows
    // tappable.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .heightIn(min = NesTheme.dimens.minimum_touch_target)
            .padding(vertical = NesTheme.dimens.spacing_1)
            .padding(horizontal = NesTheme.dimens.spacing_4)
    ) {
        NesIcon(
            modifier = Modifier
                .size(24.dp),
            resId = icon,
            tint = NesTheme.colors.textDefault
        )
        NesText(
            text = title,
            style = NesTypography.textSm,
            modifier = Modifier
                .padding(start = NesTheme.dimens.spacing_2),
            color = NesTheme.colors.textDefault
        )
        // The weighted spacer takes all remaining width, which right-aligns the value, subtitle
        // and chevron.
        Spacer(modifier = Modifier.weight(1f))
        NesText(
            text = value,
            style = NesTypography.textSm,
            color = NesTheme.colors.textDefault
        )
        NesText(
            text = subtitle,
            style = NesTypography.textSm,
            modifier = Modifier
                .padding(start = NesTheme.dimens.spacing_2),
            color = NesTheme.colors.textGhost
        )

        // The chevron appears only when the row is enabled, matching the enabled flag its caller
        // passes to clickable.
        if (!isDisabled) {
            NesIcon(
                resId = IconsR.drawable.ic_nes_16x16_chevron_right,
                type = NesIconType.Size16x16,
                tint = NesTheme.colors.textSubtle,
                modifier = Modifier.padding(
                    start = NesTheme.dimens.spacing_2
                )
            )
        }
    }
}
