/*
 * Applies a list of basket modifications one after another, then stores the final basket once and
 * returns it. The fold passes each modification's result into the next one, so later modifications
 * see earlier ones. Most cases return a copy with some fields replaced. The passenger case changes
 * the current basket through updatePassengers and returns that same instance. The price case asks
 * getTicketBasketPrice to price the basket as modified so far, so its place in the argument order
 * decides which product data gets priced.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification.FetchPriceTicketShopOrder
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification.UpdateIsConditionsAccepted
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification.UpdateIsSpecialOffersAccepted
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification.UpdateOrderIDs
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification.UpdatePassengerInTargetGroupChecked
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification.UpdateReturnVariant
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification.UpdateTripProduct

class UpdateTicketBasketImpl(
    private val getTicketBasketPrice: GetTicketBasketPrice,
    private val storeTicketBasket: StoreTicketBasket,
) : UpdateTicketBasket {

    /**
     * With no modifications, the fold returns the given basket unchanged, and that basket is still
     * stored. If any modification throws, the exception propagates and nothing is stored.
     */
    override suspend operator fun invoke(
        ticketBasket: TicketBasket,
        vararg modifications: TicketBasketModification,
    ): TicketBasket {
        val updatedTicketBasket = modifications
            .fold(ticketBasket) { ticketBasketObj, modification ->
                ticketBasketObj.applyModification(modification)
            }

        // Storing comes after the whole fold, so a partly applied set of modifications is never
        // persisted.
        storeTicketBasket.store(updatedTicketBasket)
        return updatedTicketBasket
    }

    /**
     * Returns a new copy for every case except the passenger check, which returns this.
     */
    private suspend fun TicketBasket.applyModification(
        modification: TicketBasketModification,
    ): TicketBasket {
        return when (modification) {
            is UpdateOrderIDs -> {
                copy(
                    orderId = modification.orderId,
                    orderDetailId = modification.orderDetailId,
                )
            }

            is UpdateReturnVariant -> {
                // Only simple products whose eticketCode equals the proposition's code get the new
                // title and return flag. For codes [A, B] and proposition code B, only B changes.
                // If several products share the matching code, they all change.
                copy(
                    simpleProducts = simpleProducts
                        .map { product ->
                            when (product.eticketCode) {
                                modification.proposition.eticketCode -> {
                                    product.copy(
                                        productTitle = modification.proposition.determineTitle(
                                            modification.isReturnVariant,
                                        ),
                                        returnVariant = modification.isReturnVariant,
                                    )
                                }

                                else -> product
                            }
                        }
                        .toMutableList(),
                )
            }

            is UpdateTripProduct -> {
                // The result always has exactly one trip product, built from the first one. Any
                // further trip products are dropped. An empty list throws NoSuchElementException.
                copy(
                    tripProducts = listOf(
                        (
                            tripProducts.firstOrNull()
                                ?: throw NoSuchElementException(
                                    "You want to update the TripProduct, but the TicketBasket contains no TripProduct"
                                )
                            )
                            .copy(
                                priceInCents = modification.selectedTicketPrice.pricePerAdultInCents,
                                productId = modification.selectedTicketPrice.productId,
                                productName = modification.selectedTicketPrice.displayName,
                                travelRightValidityMessage = modification.selectedTicketPrice.travelRightValidityMessage,
                            )
                    ).toMutableList(),
                )
            }

            is UpdateIsSpecialOffersAccepted -> {
                copy(
                    isSpecialOffersAccepted = modification.isAccepted,
                )
            }

            is UpdateIsConditionsAccepted -> {
                copy(
                    isConditionsAccepted = modification.isAccepted,
                )
            }

            is UpdatePassengerInTargetGroupChecked -> {
                // passengerId is used as a list index, so an out-of-range value throws
                // IndexOutOfBoundsException.
                val passenger = passengers[modification.passengerId]

                // Throws IllegalStateException when the passenger has no
                // restrictedTargetGroupCheck. In that case the basket is left unmodified.
                passenger
                    .copy(
                        restrictedTargetGroupCheck = checkNotNull(passenger.restrictedTargetGroupCheck) {
                            "You want to update the restrictedTargetGroupCheck, but the Passenger does not contain a restrictedTargetGroupCheck"
                        }
                            .copy(
                                isChecked = modification.isChecked,
                            )
                    )
                    .let {
                        // The changed passenger is written at the same index in a mutable copy, so
                        // the order of the other passengers is kept.
                        val mutablePassengers = passengers.toMutableList()
                        mutablePassengers[modification.passengerId] = it
                        // Whatever updatePassengers returns is discarded.
                        updatePassengers(mutablePassengers)
                    }

                // The passengers are updated on this basket itself
                this
            }

            is FetchPriceTicketShopOrder -> {
                // This suspends on the price call, and the request receives the basket with all
                // earlier modifications applied.
                val (totalPrice, productPrices) = getTicketBasketPrice.forTicketShopOrder(this)

                copy(
                    price = totalPrice,
                    simpleProducts = simpleProducts.map { product ->
                        val simpleProductPrice = productPrices.find { productPrice ->
                            product.eticketCode == productPrice.eticketCode
                        }

                        // Products without a price entry with a matching eticketCode get null for
                        // routeId and priceInCents, which overwrites any earlier values. When
                        // several entries match, find takes the first one.
                        product.copy(
                            routeId = simpleProductPrice?.routeId,
                            priceInCents = simpleProductPrice?.price?.toInt(),
                        )
                    }.toMutableList(),
                )
            }
        }
    }

    private companion object
}
