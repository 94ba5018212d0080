/*
 * Builds a new ticket basket, either from a chosen proposition or from a trip picked in the travel
 * planner. Both paths first call createBasket, which sets a random UUID, a single ticket type and
 * the bank, payment method and email from GetTicketBasketPrefillData. Each path then adds its
 * products and traveller counts to that same basket and returns it.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import java.time.LocalDate
import java.util.UUID

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin
import nl.ns.lib.buytickets.legacy.domain.model.TicketType
import nl.ns.lib.buytickets.legacy.domain.model.TripProduct

class CreateInitialTicketBasketImpl(
    private val getTicketBasketPrefillData: GetTicketBasketPrefillData,
) : CreateInitialTicketBasket {

    /**
     * Each public method starts here. The email is read through a suspending call, and the
     * remaining positional slots get either null or fixed booleans.
     */
    private suspend fun createBasket(ticketFlowOrigin: TicketFlowOrigin): TicketBasket {
        val id = UUID.randomUUID().toString()
        val ticketType = TicketType.Single
        val bank = getTicketBasketPrefillData.bank
        val paymentMethod = getTicketBasketPrefillData.paymentMethod
        val email = getTicketBasketPrefillData.getEmail()
        return TicketBasket(
            id,
            ticketFlowOrigin,
            null,
            ticketType,
            null,
            null,
            null,
            bank,
            paymentMethod,
            true,
            false,
            email,
        )
    }

    override suspend fun fromProposition(
        proposition: Proposition,
        date: LocalDate,
        ticketFlowOrigin: TicketFlowOrigin,
        discountCode: String?,
    ): TicketBasket {
        val basket = createBasket(ticketFlowOrigin = ticketFlowOrigin)

        // A proposition whose minimum is zero or negative yields a basket with no product and no
        // travellers set. For example, minNrOfTravellers = 0 returns the bare basket.
        if (proposition.minNrOfTravellers <= 0) return basket

        // These are the first route's UIC codes. They are null when routes is null or empty,
        // whereas fromTrip falls back to empty strings in the same case.
        val fromUic = proposition.routes?.getOrNull(0)?.fromUic
        val toUic = proposition.routes?.getOrNull(0)?.toUic

        val simpleProduct = SimpleProduct.fromProposition(
            proposition = proposition,
            travelDate = date,
            fromUic = fromUic,
            toUic = toUic,
            discountCode = discountCode,
        )
        basket.addSimpleProduct(simpleProduct)

        // Railrunner propositions book the minimum traveller count as children, and all others
        // book it as adults. For example, a minimum of 2 gives 2 children or 2 adults.
        if (proposition.isRailrunner) {
            basket.updateChildren(
                numberOfChildren = proposition.minNrOfTravellers,
                travellerDetails = proposition.travellerDetails,
                travellerLabel = proposition.travellerLabel,
                restrictedTargetGroupCheck = proposition.restrictedTargetGroupCheck,
            )
        } else {
            basket.updateAdults(
                numberOfAdults = proposition.minNrOfTravellers,
                travellerDetails = proposition.travellerDetails,
                travellerLabel = proposition.travellerLabel,
                restrictedTargetGroupCheck = proposition.restrictedTargetGroupCheck,
            )
        }
        return basket
    }

    override suspend fun fromTrip(trip: Trip, supplement: Proposition?): TicketBasket {
        // Trip and proposition have been chosen in the Travel planner
        val tripProduct = TripProduct.fromTrip(trip)
        val basket = createBasket(TicketFlowOrigin.PLANNER)
        basket.addTripProduct(tripProduct)

        @Suppress("ComplexCondition")
        if (supplement != null) {
            // The supplement is dated by the trip product's travel date, not by a separately
            // passed date.
            basket.addSimpleProduct(
                SimpleProduct.fromProposition(
                    proposition = supplement,
                    travelDate = tripProduct.travelDate,
                    fromUic = supplement.routes?.firstOrNull()?.fromUic ?: "",
                    toUic = supplement.routes?.firstOrNull()?.toUic ?: "",
                )
            )
        }

        // Planner baskets never keep children. Adults are set to 1 only when none are counted, so
        // an existing adult count stays as it is.
        basket.updateChildren(0)
        if (basket.numberOfAdults == 0) {
            basket.updateAdults(1)
        }

        return basket
    }
}
