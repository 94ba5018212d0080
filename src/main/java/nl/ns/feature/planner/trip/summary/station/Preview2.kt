/*
 * Renders the station summary card collapsed in a Compose preview, with fixed sample values and
 * the no-op interaction so that taps do nothing.
 */
package nl.ns.feature.planner.trip.summary.station

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.planner.trip.tripDetailsCardPreview
import nl.ns.lib.locations.TEST_STATION

@Preview
@Composable
private fun Preview2() = PreviewTheme {
    // The counts 10, 20 and 30 differ from each other, so each field can be told apart in the
    // preview.
    TripDetailsStationSummaryContent(
        viewState = TripDetailsStationSummaryViewState(
            station = TEST_STATION,
            currentTime = "11:00",
            numberOfRentalBikes = 10,
            numberOfOpenStationRetail = 20,
            numberOfOpenStationFacilities = 30,
        ),
        interaction = dummyTripDetailsStationSummaryInteraction,
        isExpanded = false,
        modifier = tripDetailsCardPreview(Modifier),
    )
}
