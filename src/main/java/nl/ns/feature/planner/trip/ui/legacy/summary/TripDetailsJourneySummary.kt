/*
 * Shows a card holding one row, with a total-time label on the left and the trip's duration as
 * hours and minutes on the right. The label switches to the gentle text colour when the trip
 * should use its cancelled colouring.
 */
package nl.ns.feature.planner.trip.ui.legacy.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.planner.trip.TripDuration
import nl.ns.feature.planner.trip.ui.legacy.card.LegacyTripDetailsCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TripDetailsJourneySummary(
    trip: Trip,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    // The caller's modifier goes to the card, not to the row, so it places and sizes the whole
    // card.
    LegacyTripDetailsCard(modifier = modifier) {
        // Padding is applied twice, with the theme spacing outside and the caller's values inside,
        // so the two add up. With the default empty PaddingValues only the theme spacing remains.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(NesTheme.dimens.spacing_3)
                .padding(values),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1f lets the label take all the width the duration leaves, which pushes
            // the duration to the row's end.
            NesText(
                text = stringResource(R.string.travel_planner_trip_detail_total_time),
                modifier = Modifier.weight(1f),
                color = if (trip.shouldUseCancelledColor) {
                    NesTokens.colors.contentTextGentle
                } else {
                    NesTokens.colors.contentTextDefault
                },
                style = NesTypography.textSm,
            )
            // Unweighted, the duration is measured first at its own size.
            TripDuration(trip, FormattedDuration.Type.HoursColonMinutes)
        }
    }
}

@Composable
@PreviewDayNight
fun TripDetailsJourneySummaryPreview() {
    NesTheme {
    }
}

@Composable
@PreviewDayNight
fun TripDetailsJourneyRedesignPreview() {
    NesTheme {
    }
}
