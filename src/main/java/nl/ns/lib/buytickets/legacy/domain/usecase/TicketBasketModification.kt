/*
 * Lists each change a ticket basket can receive as its own variant, carrying only the data that
 * change needs; because the interface is sealed, a when over these variants can be checked for
 * exhaustiveness.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice

sealed interface TicketBasketModification {
    /**
     * Carries no data, so one shared instance serves every such request.
     */
    data object FetchPriceTicketShopOrder : TicketBasketModification
    data class UpdateTripProduct(val selectedTicketPrice: TicketPrice) : TicketBasketModification
    data class UpdateOrderIDs(val orderId: String, val orderDetailId: String) :
        TicketBasketModification

    data class UpdatePassengerInTargetGroupChecked(val passengerId: Int, val isChecked: Boolean) :
        TicketBasketModification

    data class UpdateIsConditionsAccepted(val isAccepted: Boolean) :
        TicketBasketModification

    data class UpdateIsSpecialOffersAccepted(val isAccepted: Boolean) :
        TicketBasketModification
    data class UpdateReturnVariant(
        val proposition: Proposition,
        val isReturnVariant: Boolean,
    ) : TicketBasketModification
}
