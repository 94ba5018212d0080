/*
 * Draws a summary card for a public transport trip inside a LegacyTripDetailsCard. The first row
 * shows the disruption indicator, departure and arrival times, and transfer count. The second row
 * shows the trip date and the duration formatted as hours:minutes. The date comes from the first
 * leg's origin planned time and uses a muted colour when the trip's shouldUseCancelledColor flag
 * is set.
 */
package nl.ns.feature.planner.trip.ui.legacy.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import java.time.format.DateTimeFormatter

import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.planner.times.TrainTimes
import nl.ns.component.planner.times.resolveTrainTimeData
import nl.ns.component.planner.trip.TripDuration
import nl.ns.component.planner.trip.TripTransferCount
import nl.ns.feature.planner.trip.ui.legacy.card.LegacyTripDetailsCard
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@PreviewDayNight
@Composable
fun TripDetailsPublicTransportRedesignPreview() {
    NesTheme {}
}

@Composable
fun TripDetailsPublicTransportSummary(
    trip: Trip,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    LegacyTripDetailsCard(
        modifier = modifier,
    ) {
        // Both paddings apply in order: the fixed spacing_3 comes first, then the caller's
        // contentPadding is added inside it, so the two stack.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(NesTheme.dimens.spacing_3)
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DisruptionIndicator(trip = trip)
                // weight(1f) gives the times all width left over after the indicator and transfer
                // count, which pushes the count to the row's end.
                TrainTimes(
                    departureTimeUiData = trip.resolveTrainTimeData(Terminus.ORIGIN),
                    arrivalTimeUiData = trip.resolveTrainTimeData(Terminus.DESTINATION),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = NesTheme.dimens.spacing_2),
                )
                TripTransferCount(trip = trip)
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The same weight keeps the date filling the row, so the duration sits at the
                // right edge.
                trip.Date(
                    modifier = Modifier.weight(1f),
                )
                TripDuration(trip = trip, type = FormattedDuration.Type.HoursColonMinutes)
            }
        }
    }
}

@PreviewDayNight
@Composable
fun TripDetailsPublicTransportSummaryPreview() {
    NesTheme {}
}

@Composable
private fun Trip.Date(
    modifier: Modifier = Modifier,
) {
    val origin = this.firstLeg.origin
    val shouldUseCancelledColor = this.shouldUseCancelledColor

    val plannedDateTime = origin.plannedDateTime
    // A missing planned time yields empty text rather than dropping the NesText, so the row keeps
    // its layout.
    val value = if (plannedDateTime != null) {
        // ofPattern without a locale uses the default locale, so weekday and month names follow
        // the device language as full weekday, two-digit day and full month.
        val date = DateTimeFormatter.ofPattern("EEEE dd MMMM")
            .format(plannedDateTime)
        date
    } else {
        ""
    }
    // When shouldUseCancelledColor is set, the date uses the gentle text colour instead of the
    // default one.
    val textColor = if (shouldUseCancelledColor) {
        NesTokens.colors.contentTextGentle
    } else {
        NesTokens.colors.contentTextDefault
    }

    NesText(
        text = value,
        modifier = modifier,
        style = NesTypography.textSm,
        color = textColor,
    )
}
