/*
 * Builds the ticket basket for a single planned trip and mirrors it into the buy-ticket modal's
 * controls, then later copies the modal's edits back. getInitialBasket runs first: it reuses the
 * latest stored basket for the trip's departure time, adds a single-journey product for the trip
 * and seeds the pickers. populateBasketWithData then writes price, route and email from the modal
 * into that basket.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.TicketBasketRepository
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.ProductName
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products.TripProduct
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.android.ui.generic.view.SegmentedControl
import nl.ns.commonandroid.util.Optional

class TripBasketModalPopulator(private val buyTicketModal: BuyTicketModal, private var trip: Trip, private var travelRequest: TravelRequest) : BasketModalPopulator {

    override fun getInitialBasket(ticketBasketRepository: TicketBasketRepository): TicketBasket {
        val optionalBasket = ticketBasketRepository.retrieveLatestAndClearTicketRelatedProperties(trip.departureDateTime)
        // With no stored basket, a fresh empty one is started for the trip's departure date-time.
        var ticketBasket: TicketBasket = if (optionalBasket.isPresent) optionalBasket.get() else TicketBasket.emptyBasket(trip.departureDateTime)
        // The ENKELE_REIS product built from this trip is added to both a reused and a fresh
        // basket.
        ticketBasket.addTripProduct(TripProduct.create(ProductName.ENKELE_REIS, trip))

        buyTicketModal.email = ticketBasket.email
        // A stored basket with zero adults is raised to one, so the adults picker never opens at
        // zero; the child count is kept as stored.
        if (ticketBasket.numberOfAdults == 0) {
            ticketBasket.setAdults(1)
        }

        buyTicketModal.binding.adultsPicker.setNumberOfPersons(ticketBasket.numberOfAdults)
        buyTicketModal.binding.childPicker.setNumberOfPersons(ticketBasket.numberOfChilds)
        // Class and ticket-type selectors are reset to their first segment on each call, unlike
        // the person counts, which come from the basket.
        buyTicketModal.binding.ticketClass.setSelectedValue(SegmentedControl.SelectedValue.FIRST)
        buyTicketModal.binding.ticketType.setSelectedValue(SegmentedControl.SelectedValue.FIRST)
        return ticketBasket
    }

    override fun populateBasketWithData(ticketBasket: TicketBasket): TicketBasket {
        // The price is taken in cents from the modal.
        ticketBasket.setPrijs(buyTicketModal.totalPriceInCents)
        ticketBasket.setRoute(buyTicketModal.route)
        ticketBasket.email = buyTicketModal.email
        return ticketBasket
    }
}
