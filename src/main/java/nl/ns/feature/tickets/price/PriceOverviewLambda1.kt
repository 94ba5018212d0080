package nl.ns.feature.tickets.price

import androidx.compose.runtime.Composable

/** Lambda composable that renders a [PriceOverview] without items. */
internal val PriceOverviewLambda1: @Composable () -> Unit = {
    PriceOverview(
        items = null,
        interaction = interactionForPreview,
    )
}
