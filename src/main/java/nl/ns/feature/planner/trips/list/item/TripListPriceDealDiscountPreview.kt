/*
 * Calls TripListItem for TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT with showAtStation true and an
 * explicit displayOptions list instead of leaving that parameter out.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripListPriceDealDiscountPreview() {
    TripListItem(
        trip = TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT,
        showAtStation = true,
        displayOptions = listOf(
            OverviewOptionPossibility.PRICE,
            OverviewOptionPossibility.TRANSFERS,
            OverviewOptionPossibility.CROWDEDNESS
        )
    )
}
