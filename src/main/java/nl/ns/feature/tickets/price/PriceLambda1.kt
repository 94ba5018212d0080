package nl.ns.feature.tickets.price

import androidx.compose.runtime.Composable

/** Lambda composable for a [Price] without a deal. */
internal val PriceLambda1: @Composable () -> Unit = {
    Price(
        fullPrice = 250,
        deal = Deal(
            hasDeal = false,
            dealByTime = false,
            discountedPrice = 0,
            mainPercentage = 0.0f,
        ),
        hasDisclaimer = true,
        onClick = PriceLambda1ClickAction,
    )
}
