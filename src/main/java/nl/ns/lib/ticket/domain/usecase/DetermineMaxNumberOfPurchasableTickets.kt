/*
 * Caps purchasable tickets at the proposition's traveller maximum, lowered to remaining
 * discount-code activations when given; e.g. 3 activations, maximum 5, gives 3.
 */
package nl.ns.lib.ticket.domain.usecase

import kotlin.math.min
import nl.ns.lib.buytickets.legacy.domain.model.Proposition

class DetermineMaxNumberOfPurchasableTickets {

    operator fun invoke(discountCodeActivationsLeft: Int? = null, proposition: Proposition): Int {
        return if (discountCodeActivationsLeft != null) {
            min(discountCodeActivationsLeft, proposition.maxNrOfTravellers)
        } else {
            proposition.maxNrOfTravellers
        }
    }
}
