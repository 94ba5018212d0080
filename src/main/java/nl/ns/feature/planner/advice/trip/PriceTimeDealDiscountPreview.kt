/*
 * Exposes a composable lambda that renders TripListItem for the test trip with a price time deal
 * discount. Unlike the other trip previews, it passes three travel tip options: price, transfers
 * and crowdedness.
 */
package nl.ns.feature.planner.advice.trip

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT
import nl.ns.lib.mivatec.domain.options.MivaTecOption

internal object PriceTimeDealDiscountPreview {

    val instance: @Composable () -> Unit = {
        TripListItem(
            trip = TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT,
            isFirst = true,
            travelTipOptions = listOf(MivaTecOption.PRICE, MivaTecOption.TRANSFERS, MivaTecOption.CROWDEDNESS)
        )
    }
}
