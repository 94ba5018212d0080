package nl.ns.feature.tickets.price

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.SalesOptionType

/** Lambda composable for a [Price] with an NS price-time-deal discount. */
internal val PriceLambda3: @Composable () -> Unit = {
    Price(
        fullPrice = 250,
        deal = Deal(
            hasDeal = true,
            dealByTime = true,
            discountedPrice = 125,
            salesOptionType = SalesOptionType.NS_PRICE_TIME_DEAL_DISCOUNT,
            mainPercentage = 12.5f,
        ),
        hasDisclaimer = true,
        onClick = PriceLambda3ClickAction,
    )
}
