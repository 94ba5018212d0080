/*
 * Builds the Success state for a basket. The trip and product headers come only from the first
 * trip product and first simple product, and each is null if the basket has none. Customization is
 * enabled only when the basket has at least one adult.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import nl.ns.lib.ticket.domain.model.TicketBasket

class PassengerSuccessStateMapper(
    private val passengerListMapper: PassengerListMapper,
) {
    fun map(basket: TicketBasket, isValidationEnabled: Boolean) = State.Success(
        tripHeader = basket.tripProducts.firstOrNull()?.let { product ->
            TripHeader(toStation = product.toStation.fullName, fromStation = product.fromStation.fullName)
        },
        simpleProductHeader = basket.simpleProducts.firstOrNull()?.let { simpleProduct ->
            SimpleProductHeader(simpleProduct.productTitle)
        },
        price = basket.price,
        passengers = passengerListMapper.map(basket.passengers, isValidationEnabled),
        isValidationEnabled = isValidationEnabled,
        isCustomizationEnabled = basket.numberOfAdults > 0
    )
}
