package nl.ns.feature.buytickets.ui.tripfares

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.lib.travelplanner.domain.model.TEST_TRIP_FARES

@Preview
@Composable
private fun TripFaresScreenPreview() {
    BuyTicketsScaffold {
        // Index 0 selects the single-journey fares, so the preview and tabIndex below must
        // stay in step.
        val tripFaresByProducts = TEST_TRIP_FARES.toTripFaresByProduct(0)
        TripFaresContent(
            tabIndex = 0,
            fares = tripFaresByProducts,
            onTabSelect = { },
        )
    }
}
