/*
 * Shows a card holding one row, with a total-time label on the left and the trip's duration in
 * hours:minutes on the right. The label dims to the ghost colour for trips that use cancelled
 * colouring.
 */
package nl.ns.feature.planner.trip.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.planner.trip.TripDuration
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.TripDetailsCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The caller's modifier goes to the outer card, not to the inner row.
 */
@Composable
fun TripDetailsJourneySummary(trip: Trip, modifier: Modifier = Modifier) {
    TripDetailsCard(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(NesTheme.dimens.spacing_3),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the label all the width that TripDuration leaves over, which pushes
            // the duration to the row's end.
            NesText(
                text = stringResource(id = R.string.travel_planner_trip_detail_total_time),
                modifier = Modifier.weight(1f),
                color = if (trip.shouldUseCancelledColor) {
                    // Dims the label for cancelled-coloured trips. All other trips get the default
                    // text colour.
                    NesTheme.colors.textGhost
                } else {
                    NesTheme.colors.textDefault
                },
                style = NesTypography.textSm
            )
            // The format type is fixed here, so this summary always shows hours:minutes whatever
            // the trip's length.
            TripDuration(trip = trip, type = FormattedDuration.Type.HoursColonMinutes)
        }
    }
}

/**
 * Renders the summary for the shared TEST_TRIP fixture inside NesTheme, which supplies the spacing
 * and colours used above.
 */
@Composable
@PreviewDayNight
fun TripDetailsJourneySummaryPreview() {
    NesTheme {
        TripDetailsJourneySummary(trip = TEST_TRIP)
    }
}
