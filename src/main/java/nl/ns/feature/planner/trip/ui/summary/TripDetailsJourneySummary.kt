/*
 * Shows a trip's total travel time as a labelled row inside a TripDetailsCard, with two day/night
 * previews. The caller's performance flag and modifier go straight to the card, while the row lays
 * out a label and the formatted duration side by side.
 */
package nl.ns.feature.planner.trip.ui.summary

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
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.ui.card.TripDetailsCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TripDetailsJourneySummary(
    trip: Trip,
    shouldShowPerformance: Boolean,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues()
) {
    TripDetailsCard(modifier, shouldShowPerformance) {
        // The theme spacing is applied before the caller's padding, so the two insets add up
        // rather than replace each other.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(NesTheme.dimens.spacing_3)
                .padding(padding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            NesText(
                text = stringResource(id = R.string.travel_planner_trip_detail_total_time),
                modifier = Modifier.weight(1f),
                color = if (trip.shouldUseCancelledColor) NesTokens.colors.contentTextGentle else NesTokens.colors.contentTextDefault,
                style = NesTypography.textSm
            )
            TripDuration(trip = trip, type = FormattedDuration.Type.HoursColonMinutes)
        }
    }
}

@PreviewDayNight
@Composable
fun TripDetailsJourneySummaryPreview() {
    NesTheme {
        // Previews a direct trip with performance shown.
        TripDetailsJourneySummary(
            trip = TripData.getDirectTrip(),
            shouldShowPerformance = true
        )
    }
}

@PreviewDayNight
@Composable
fun TripDetailsJourneyRedesignPreview() {
    NesTheme {
        // Previews a cancelled trip with performance hidden.
        TripDetailsJourneySummary(
            trip = TripData.getCancelledTrip(),
            shouldShowPerformance = false
        )
    }
}
