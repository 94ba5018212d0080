/*
 * Applies a sequence of basket modifications and persists the result. Each modification is handled
 * in turn by applyModification, which mostly returns a new copy of the basket with changed fields.
 * One of them mutates the basket passed in instead of copying it. Another suspends to fetch prices
 * through getTicketBasketPrice. The final basket is stored only after every modification has
 * succeeded, and is then returned.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification

public class UpdateTicketBasketImpl(
    private val getTicketBasketPrice: GetTicketBasketPrice,
    private val storeTicketBasket: StoreTicketBasket,
) : UpdateTicketBasket {
    override suspend operator fun invoke(
        ticketBasket: TicketBasket,
        vararg modifications: TicketBasketModification,
    ): TicketBasket {
        // Modifications apply left to right, each seeing the previous result, so order matters: a
        // price fetch placed after a trip product update prices the updated basket. With no
        // modifications, the original basket is stored and returned unchanged.
        val updatedTicketBasket =
            modifications.fold(ticketBasket) { basket, modification ->
                applyModification(basket, modification)
            }

        // Reached only if no modification threw, so a failing step leaves the store untouched.
        storeTicketBasket.store(updatedTicketBasket)

        return updatedTicketBasket
    }

    private suspend fun applyModification(
        ticketBasket: TicketBasket,
        modification: TicketBasketModification,
    ): TicketBasket =
        when (modification) {
            is TicketBasketModification.UpdateOrderIDs -> {
                ticketBasket.copy(
                    orderId = modification.orderId,
                    orderDetailId = modification.orderDetailId,
                )
            }

            is TicketBasketModification.UpdateTripProduct -> {
                // Only the first trip product is considered, and an empty list throws instead of
                // being skipped.
                val tripProduct =
                    ticketBasket.tripProducts.firstOrNull()
                        ?: throw NoSuchElementException(
                            "You want to update the TripProduct, but the TicketBasket contains no TripProduct",
                        )
                val ticketPrice = modification.selectedTicketPrice
                val updatedTripProduct =
                    tripProduct.copy(
                        priceInCents = ticketPrice.pricePerAdultInCents,
                        productId = ticketPrice.productId,
                        productName = ticketPrice.displayName,
                        travelRightValidityMessage = ticketPrice.travelRightValidityMessage,
                    )

                // The new list holds just the updated product, so any further trip products in the
                // basket are dropped.
                ticketBasket.copy(
                    _tripProducts = mutableListOf(updatedTripProduct),
                )
            }

            is TicketBasketModification.UpdateReturnVariant -> {
                val updateReturnVariantProposition = modification.proposition
                val updatedSimpleProducts =
                    ticketBasket.simpleProducts
                        .map { simpleProduct ->
                            if (simpleProduct.eticketCode == updateReturnVariantProposition.eticketCode) {
                                simpleProduct.copy(
                                    productTitle = updateReturnVariantProposition.determineTitle(modification.isReturnVariant),
                                    isReturnVariant = modification.isReturnVariant,
                                )
                            } else {
                                simpleProduct
                            }
                        }.toMutableList()

                ticketBasket.copy(
                    _simpleProducts = updatedSimpleProducts,
                )
            }

            is TicketBasketModification.UpdateIsConditionsAccepted -> {
                ticketBasket.copy(
                    isConditionsAccepted = modification.isAccepted,
                )
            }

            is TicketBasketModification.UpdateIsSpecialOffersAccepted -> {
                ticketBasket.copy(
                    isSpecialOffersAccepted = modification.isAccepted,
                )
            }

            is TicketBasketModification.UpdatePassengerInTargetGroupChecked -> {
                // passengerId is used as a list index, so it must lie within the passengers list.
                val passenger = ticketBasket.passengers[modification.passengerId]
                // A passenger without a restrictedTargetGroupCheck cannot be toggled; this throws
                // IllegalStateException rather than creating one.
                val restrictedTargetGroupCheck =
                    checkNotNull(passenger.restrictedTargetGroupCheck) {
                        "You want to update the restrictedTargetGroupCheck, but the Passenger does not contain a restrictedTargetGroupCheck"
                    }
                val updatedPassenger =
                    passenger.copy(
                        restrictedTargetGroupCheck =
                            restrictedTargetGroupCheck.copy(
                                isChecked = modification.isChecked,
                            ),
                    )
                // Copies the list so only the entry at passengerId is replaced.
                val updatedPassengers = ticketBasket.passengers.toMutableList().apply { this[modification.passengerId] = updatedPassenger }

                // Updates the existing basket in place instead of copying it
                ticketBasket.updatePassengers(updatedPassengers)
                // The same instance is returned, so the fold continues with the mutated basket
                // rather than a copy.
                ticketBasket
            }

            is TicketBasketModification.FetchPriceTicketShopOrder -> {
                // Prices the basket as left by any earlier modifications in this call.
                val price = getTicketBasketPrice.forTicketShopOrder(ticketBasket)

                val totalPrice = price.totalPrice
                val updatedProducts = price.products

                ticketBasket.copy(
                    price = totalPrice,
                    _simpleProducts =
                        ticketBasket.simpleProducts
                            .map { simpleProduct ->
                                val productPriceInfo = updatedProducts.find { it.eticketCode == simpleProduct.eticketCode }
                                // A product with no matching priceInfo gets null for both routeId
                                // and priceInCents, which clears any earlier values.
                                val priceInCents = productPriceInfo?.price?.toInt()

                                simpleProduct.copy(
                                    routeId = productPriceInfo?.routeId,
                                    priceInCents = priceInCents,
                                )
                            }.toMutableList(),
                )
            }
        }
}
