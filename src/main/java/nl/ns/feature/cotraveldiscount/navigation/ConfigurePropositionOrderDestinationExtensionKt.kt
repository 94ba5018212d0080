/*
 * Builds the buy-tickets destination for configuring a co-travel discount order, with a localized
 * title and the caller's discount code.
 */
@file:JvmName("ConfigurePropositionOrderDestinationExtensionKt")

package nl.ns.feature.cotraveldiscount.navigation

import android.content.Context
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.feature.cotraveldiscount.R
import nl.ns.framework.analytics.avo.Avo

fun getConfigurePropositionOrderDestination(
    context: Context,
    coTravelDiscountCode: String,
): BuyTicketsDestination.ConfigurePropositionOrderDestination {
    val title = context.getString(R.string.co_travel_discount_proposition_title)
    // The proposition identifier, the size string and the analytics flow value are fixed here;
    // only the code and the title change per call.
    return BuyTicketsDestination.ConfigurePropositionOrderDestination("samenreisticket-daluren", coTravelDiscountCode, title, "LARGE", Avo.BuyingFlow.SAMENREISKORTING.underlying)
}
