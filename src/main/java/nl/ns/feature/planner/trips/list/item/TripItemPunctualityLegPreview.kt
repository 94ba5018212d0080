/*
 * Clears punctuality on the trip and on its single TEST_LEG and shows only the PUNCTUALITY option,
 * so neither level holds a value.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemPunctualityLegPreview() {
    // The legs list is replaced wholesale, so no other leg from TEST_TRIP remains to carry a
    // punctuality.
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(
            legs = listOf(
                TEST_LEG.copy(
                    punctuality = null
                )
            ),
            punctuality = null
        ),
        options = listOf(OverviewOptionPossibility.PUNCTUALITY)
    )
}
