package nl.ns.feature.tickets.price

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.SalesOptionType

/** Lambda composable for a [Price] with an early-booking discount. */
internal val PriceLambda4: @Composable () -> Unit = {
    Price(
        fullPrice = 250,
        deal = Deal(
            hasDeal = true,
            dealByTime = true,
            discountedPrice = 125,
            salesOptionType = SalesOptionType.EARLY_BOOKING_DISCOUNT,
            mainPercentage = 15.0f,
        ),
        hasDisclaimer = true,
        onClick = PriceLambda4ClickAction,
    )
}
