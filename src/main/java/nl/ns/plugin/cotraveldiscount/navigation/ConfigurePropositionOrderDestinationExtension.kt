/*
 * Builds the buy-tickets destination that configures an order for the co-travel discount
 * proposition. It pairs the given discount code with a localized title, two fixed string arguments
 * and the analytics flow name.
 */
package nl.ns.plugin.cotraveldiscount.navigation

import android.content.Context
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.framework.analytics.avo.Avo
import nl.ns.plugin.cotraveldiscount.R

internal fun getConfigurePropositionOrderDestination(
    context: Context,
    coTravelDiscountCode: String,
): BuyTicketsDestination.ConfigurePropositionOrderDestination {
    val title = context
        .getString(R.string.co_travel_discount_proposition_title)
    // Only the underlying raw value of this Avo flow is passed on, not the Avo type itself.
    val flowName = Avo.BuyingFlow.SAMENREISKORTING
    return BuyTicketsDestination.ConfigurePropositionOrderDestination(
            "samenreisticket-daluren",
            coTravelDiscountCode,
            title,
            "LARGE",
            flowName.underlying
    )
}
