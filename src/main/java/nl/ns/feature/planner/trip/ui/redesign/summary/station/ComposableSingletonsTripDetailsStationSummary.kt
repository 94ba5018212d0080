/*
 * Preview content that draws the station summary for a test station with fixed time and counts and
 * a no-op interaction, inset by spacing_4 padding on every side.
 */
package nl.ns.feature.planner.trip.ui.redesign.summary.station

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.lib.locations.TEST_STATION
import nl.ns.nessie.theme.NesTheme

val stationSummaryLambda: @Composable () -> Unit = {
    val extraModifier = Modifier.padding(NesTheme.dimens.spacing_4)

    TripDetailsStationSummaryContent(
        state = TripDetailsStationSummaryViewState(
            TEST_STATION,
            "11:00",
            10,
            20,
            30,
        ),

        modifier = extraModifier,
        interaction = dummyTripDetailsStationSummaryInteraction,
    )
}
