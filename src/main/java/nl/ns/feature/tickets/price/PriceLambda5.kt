package nl.ns.feature.tickets.price

import androidx.compose.runtime.Composable

/** Lambda composable for a [Price] with a separate full and discounted price. */
internal val PriceLambda5: @Composable () -> Unit = {
    Price(
        fullPrice = 250,
        discountedPrice = 270,
        deal = Deal(
            hasDeal = false,
            dealByTime = false,
            discountedPrice = 0,
            mainPercentage = 0.0f,
        ),
        hasDisclaimer = true,
        onClick = PriceLambda5ClickAction,
    )
}
