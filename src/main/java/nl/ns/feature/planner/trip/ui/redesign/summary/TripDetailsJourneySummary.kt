/*
 * Shows a single full-width row that labels the trip's total travel time and puts the trip's
 * duration beside it, formatted as hours and minutes. The label is drawn in the gentle text colour
 * whenever the trip is flagged to use the cancelled colour, so a cancelled trip's summary reads as
 * muted.
 */
package nl.ns.feature.planner.trip.ui.redesign.summary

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
import nl.ns.framework.localization.content.R
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TripDetailsJourneySummary(
    trip: Trip,
    modifier: Modifier = Modifier
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(NesTheme.dimens.spacing_3),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Weight 1f makes the label take all the width the duration leaves, which pushes the
        // duration to the row's end.
        NesText(
            stringResource(R.string.travel_planner_trip_detail_total_time),
            style = NesTokens.typography.labelSM,
            modifier = Modifier.weight(1f),
            color = if (trip.shouldUseCancelledColor) {
                NesTokens.colors.contentTextGentle
            } else {
                NesTokens.colors.contentTextDefault
            }
        )

        // Keeps its natural width, so a long duration shrinks the label instead of wrapping.
        TripDuration(
            trip = trip,
            type = FormattedDuration.Type.HoursColonMinutes
        )
    }
}
