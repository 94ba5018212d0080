/*
 * Builds a two-row summary card for a public-transport trip. The top row holds the disruption
 * indicator, the departure and arrival times and the transfer count. The times come from
 * resolveTrainTimeData, once for the origin and once for the destination. The bottom row pairs the
 * first leg's planned departure date with the total duration. In both rows the middle item takes
 * weight 1f, so the items after it sit flush against the end. The date and the duration label use
 * the gentle colour when the trip is flagged with the cancelled colour.
 */
package nl.ns.feature.planner.trip.ui.redesign.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.planner.times.TrainTimes
import nl.ns.component.planner.times.resolveTrainTimeData
import nl.ns.component.planner.trip.TripDuration
import nl.ns.component.planner.trip.TripTransferCount
import nl.ns.feature.planner.trip.ui.legacy.summary.DisruptionIndicator
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import java.time.format.DateTimeFormatter

@Composable
fun TripDetailsPublicTransportSummary(
    trip: Trip,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(NesTheme.dimens.spacing_3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DisruptionIndicator(trip = trip)
            // Start padding spaces the times away from the disruption indicator, and the weight
            // keeps the transfer count at the row's end.
            TrainTimes(
                departureTimeUiData = trip.resolveTrainTimeData(Terminus.ORIGIN),
                arrivalTimeUiData = trip.resolveTrainTimeData(Terminus.DESTINATION),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = NesTheme.dimens.spacing_2)
            )
            TripTransferCount(trip = trip)
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Date(
                trip = trip,
                modifier = Modifier.weight(1f),
            )
            TripDuration(
                trip = trip,
                type = FormattedDuration.Type.HoursColonMinutes,
            )
        }
    }
}

/**
 * Shows the calendar date of the trip's first departure. The date is taken from the planned time,
 * not any live or actual time.
 */
@Composable
private fun Date(
    trip: Trip,
    modifier: Modifier = Modifier,
) {
    val firstLegDepartureDateTime = trip.firstLeg.origin.plannedDateTime
    // A formatter built by ofPattern without a locale uses the default locale, so weekday and
    // month names follow the device language. With this pattern the text shows the full weekday, a
    // two-digit day and the full month name.
    val text = firstLegDepartureDateTime?.let {
        DateTimeFormatter.ofPattern("EEEE dd MMMM").format(it)
    } ?: ""

    NesText(
        text = text,
        style = NesTokens.typography.caption,
        modifier = modifier,
        color = if (trip.shouldUseCancelledColor) {
            NesTokens.colors.contentTextGentle
        } else {
            NesTokens.colors.contentTextDefault
        }
    )
}
