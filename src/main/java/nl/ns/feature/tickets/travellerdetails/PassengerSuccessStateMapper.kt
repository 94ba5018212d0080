/*
 * Turns a ticket basket into a State.Success. Only the first trip product and the first simple
 * product become headers. Passenger rows come from PassengerListMapper. The validation flag goes
 * both to that mapper and into the state's checkingSupervision.
 */
package nl.ns.feature.tickets.travellerdetails

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.lib.ticket.domain.model.TicketBasket

@StabilityInferred(parameters = 1)
internal class PassengerSuccessStateMapper(
    private val passengerListMapper: PassengerListMapper,
) {
    internal fun map(basket: TicketBasket, isValidationEnabled: Boolean): State.Success {
        val trip = basket.tripProducts.firstOrNull()?.let {
            TripHeader(toStation = it.toStation.fullName, fromStation = it.fromStation.fullName)
        }
        val simpleProduct = if (basket.simpleProducts.firstOrNull() == null) {
            null
        } else {
            SimpleProductHeader(title = basket.simpleProducts[0].productTitle)
        }
        return State.Success(
            tripHeader = trip,
            simpleProductHeader = simpleProduct,
            price = basket.price,
            passengerListItems = passengerListMapper.map(basket.passengers, isValidationEnabled),
            checkingSupervision = isValidationEnabled,
            isSupervisionNeeded = basket.numberOfAdults > 0,
        )
    }
}
