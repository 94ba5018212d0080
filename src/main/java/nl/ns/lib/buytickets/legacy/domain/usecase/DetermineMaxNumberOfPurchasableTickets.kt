/*
 * Returns the proposition's maximum number of travellers, capped by any remaining discount-code
 * activations. With 3 activations left and a maximum of 5 the result is 3; with null it is 5.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import kotlin.math.min

import nl.ns.lib.buytickets.legacy.domain.model.Proposition

class DetermineMaxNumberOfPurchasableTickets {
    operator fun invoke(discountCodeActivationsLeft: Int? = null, proposition: Proposition): Int =
        discountCodeActivationsLeft?.let {
            min(it, proposition.maxNrOfTravellers)
        } ?: proposition.maxNrOfTravellers
}
