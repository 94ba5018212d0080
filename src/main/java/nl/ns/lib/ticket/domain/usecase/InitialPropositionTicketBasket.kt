/*
 * Builds a new ticket basket from a proposition and a travel date. When the proposition needs at
 * least one traveller, the basket gets one product from the first route and the minimum number of
 * travellers. The payment method and bank are then copied from the prefill data in every case.
 */
package nl.ns.lib.ticket.domain.usecase

import java.time.LocalDate

import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin

class InitialPropositionTicketBasket(
    private val getTicketBasketPrefillData: GetTicketBasketPrefillData
) {
    operator fun invoke(
        proposition: Proposition,
        date: LocalDate,
        ticketFlowOrigin: TicketFlowOrigin = TicketFlowOrigin.TICKET_SHOP,
        discountCode: String? = null
    ): TicketBasket {
        return TicketBasket(
            ticketFlowOrigin = ticketFlowOrigin
        ).apply {
            // When minNrOfTravellers is zero or negative, no product or travellers are added, but
            // the payment prefill below still runs.
            if (proposition.minNrOfTravellers > 0) {
                // Only the first route is used; a null or empty routes list passes null for both
                // UICs.
                addSimpleProduct(
                    SimpleProduct.fromProposition(
                        proposition = proposition,
                        date = date,
                        fromUic = proposition.routes?.getOrNull(0)?.fromUic,
                        toUic = proposition.routes?.getOrNull(0)?.toUic,
                        discountCode = discountCode
                    )
                )
                // Railrunner propositions count the minimum travellers as children, all others as
                // adults: minNrOfTravellers 2 gives either two children or two adults.
                if (proposition.isRailrunner) {
                    updateChildren(
                        newPassengerCount = proposition.minNrOfTravellers,
                        travellerDetails = proposition.travellerDetails,
                        travellerLabel = proposition.travellerLabel
                    )
                } else {
                    updateAdults(
                        newPassengerCount = proposition.minNrOfTravellers,
                        travellerDetails = proposition.travellerDetails,
                        travellerLabel = proposition.travellerLabel
                    )
                }
            }
            selectedPaymentMethod = getTicketBasketPrefillData.paymentMethod
            selectedBank = getTicketBasketPrefillData.bank
        }
    }
}
