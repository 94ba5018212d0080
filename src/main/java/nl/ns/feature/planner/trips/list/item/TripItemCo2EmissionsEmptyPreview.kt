/*
 * Passes TEST_TRIP with eco cleared to null and only the CO2_EMISSIONS option, so the emissions
 * option gets a trip that has no emission figure.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemCo2EmissionsEmptyPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(eco = null),
        options = listOf(OverviewOptionPossibility.CO2_EMISSIONS)
    )
}
