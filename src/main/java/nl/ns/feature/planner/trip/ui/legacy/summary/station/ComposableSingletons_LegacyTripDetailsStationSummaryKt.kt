package nl.ns.feature.planner.trip.ui.legacy.summary.station

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.planner.trip.ui.legacy.card.tripDetailsCardPreview
import nl.ns.feature.planner.trip.ui.redesign.summary.station.TripDetailsStationSummaryViewState
import nl.ns.feature.planner.trip.ui.redesign.summary.station.dummyTripDetailsStationSummaryInteraction
import nl.ns.lib.locations.TEST_STATION

// Preview content of the legacy station summary, using test data and a no-op interaction.
internal val stationSummaryLambda: @Composable () -> Unit = {
    TripDetailsStationSummaryContent(
        state = TripDetailsStationSummaryViewState(
            TEST_STATION,
            "11:00",
            10,
            20,
            30,
        ),
        modifier = Modifier.tripDetailsCardPreview(),
        interaction = dummyTripDetailsStationSummaryInteraction,
    )
}
