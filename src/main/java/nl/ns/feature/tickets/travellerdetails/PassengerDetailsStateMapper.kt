/*
 * Turns a ticket basket into the traveller details screen State, passing the passengers and the
 * validation flag on to PassengerListMapper.
 */
package nl.ns.feature.tickets.travellerdetails

import nl.ns.lib.ticket.domain.model.TicketBasket

class PassengerDetailsStateMapper(
    private val passengerListMapper: PassengerListMapper
) {
    /**
     * Only the first trip product and the first simple product produce headers, and each header is
     * null when its list is empty; the ID card warning appears once the basket has at least one
     * adult.
     */
    internal fun map(basket: TicketBasket, isValidationEnabled: Boolean): State {
        return State(
            tripHeader = basket.tripProducts.firstOrNull()?.let {
                TripHeader(
                    toStation = it.toStation.fullName,
                    fromStation = it.fromStation.fullName
                )
            },
            simpleProductHeader = basket.simpleProducts.firstOrNull()?.let {
                SimpleProductHeader(it.productTitle)
            },
            price = basket.price,
            passengers = passengerListMapper.map(
                basket.passengers,
                isValidationEnabled
            ),
            isValidationEnabled = isValidationEnabled,
            showIdCardWarning = basket.numberOfAdults > 0
        )
    }
}
