/*
 * Shows TEST_TRIP with the options that TripsListCustomizationOptions.defaultForDevice yields
 * through getOptions(3), instead of a hand-picked single-option list.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.TripsListCustomizationOptions

@Composable
fun TripItemDefaultOptionsPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP,
        options = TripsListCustomizationOptions.defaultForDevice().getOptions(3)
    )
}
