/*
 * Converts the public destination type into the internal typed route and provides a helper that
 * strips route arguments.
 */
package nl.ns.plugin.cotraveldiscount.navigation

import nl.ns.plugin.cotraveldiscount.managers.CoTravelDiscountDestination

internal fun CoTravelDiscountDestination.toInternalCoTravelDestination(): CoTravelDestination {
    return when (val destination = this) {
        is CoTravelDiscountDestination.ProcessOrderDestination -> GiveOrReceiveDiscount(
                ovChipCardNumber = destination.ovChipCardNumber,
                cardType = destination.cardType
        )
    }
}

/**
 * Keeps the text before the first slash, so "route/123" gives "route", and a string without a
 * slash comes back whole.
 */
internal fun String.baseRoute() = substringBefore('/')
