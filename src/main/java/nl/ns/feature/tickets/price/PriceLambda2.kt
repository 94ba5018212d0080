package nl.ns.feature.tickets.price

import androidx.compose.runtime.Composable

/** Lambda composable for a [Price] without a deal and without a disclaimer. */
internal val PriceLambda2: @Composable () -> Unit = {
    Price(
        fullPrice = 161,
        deal = Deal(
            hasDeal = false,
            dealByTime = false,
            discountedPrice = 0,
            mainPercentage = 0.0f,
        ),
        hasDisclaimer = false,
        onClick = PriceLambda2ClickAction,
    )
}
