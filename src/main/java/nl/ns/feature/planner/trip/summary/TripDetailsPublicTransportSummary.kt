/*
 * Shows a card summarising a public-transport trip. The top row holds the disruption indicator,
 * then departure and arrival times resolved from the trip's origin and destination, then the
 * transfer count. The bottom row holds the travel date and the total duration. The private Date
 * composable formats the first leg's planned departure date and switches to the ghost colour when
 * the trip calls for cancelled styling.
 */
package nl.ns.feature.planner.trip.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.TripDetailsCard
import nl.ns.feature.planner.trip.ui.legacy.summary.DisruptionIndicator
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun TripDetailsPublicTransportSummary(trip: Trip, modifier: Modifier = Modifier) {
    TripDetailsCard(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(NesTheme.dimens.spacing_3),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                DisruptionIndicator(trip = trip)

                val originData = trip.resolveTrainTimeData(terminus = Terminus.ORIGIN)
                val destinationData = trip.resolveTrainTimeData(terminus = Terminus.DESTINATION)
                // weight(1f) gives the times all the width the indicator and transfer count leave
                // free, which pushes the count to the row's right edge.
                TrainTimes(
                    departureTimeUiData = originData,
                    arrivalTimeUiData = destinationData,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = NesTheme.dimens.spacing_2),
                )

                TripTransferCount(trip = trip)
            }

            Row(
                modifier = Modifier.padding(top = NesTheme.dimens.spacing_2),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The weighted date fills the spare width, so the duration always sits at the
                // right end of the row.
                Date(trip = trip, Modifier.weight(1f))

                TripDuration(trip = trip, FormattedDuration.Type.HoursColonMinutes)
            }
        }
    }
}

@Composable
@PreviewDayNight
fun TripDetailsPublicTransportSummaryPreview() {
    NesTheme {
        // NesTheme is needed around the card because the composables read spacing and colours from
        // it.
        TripDetailsPublicTransportSummary(trip = TEST_TRIP)
    }
}

@Composable
private fun Date(trip: Trip, modifier: Modifier = Modifier) {
    // The pattern gives the full weekday, a two-digit day and the full month name in the default
    // locale, so a Tuesday the 5th of March becomes "Tuesday 05 March". When there is no planned
    // time, orEmpty leaves the text blank rather than failing.
    val formattedDate =
        trip.firstLeg.origin.plannedDateTime?.format(DateTimeFormatter.ofPattern("EEEE dd MMMM")).orEmpty()
    // The ghost colour greys the date out to match the cancelled styling.
    val textColor = if (trip.shouldUseCancelledColor) NesTheme.colors.textGhost else NesTheme.colors.textDefault

    NesText(
        text = formattedDate,
        modifier = modifier,
        color = textColor,
        style = NesTypography.textSm,
    )
}
