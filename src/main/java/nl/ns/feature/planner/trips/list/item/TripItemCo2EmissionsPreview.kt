/*
 * Passes TEST_TRIP with eco replaced by Eco(12.34) and only the CO2_EMISSIONS option, so a
 * fractional emission value reaches TripItemDisplayOptions.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.Eco
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemCo2EmissionsPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(eco = Eco(12.34)),
        options = listOf(OverviewOptionPossibility.CO2_EMISSIONS)
    )
}
