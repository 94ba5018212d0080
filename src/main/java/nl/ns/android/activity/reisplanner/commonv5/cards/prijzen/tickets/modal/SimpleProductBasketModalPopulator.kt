/*
 * Builds the basket for one catalogue proposition in the buy-ticket modal. getInitialBasket comes
 * first: it reuses the repository's latest basket or starts an empty one, then adds the
 * proposition as a simple product. populateBasketWithData later copies the modal's total price,
 * selected date and, when needed, travel class into that basket.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal

import hirondelle.date4j.DateTime

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.TicketBasketRepository
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products.SimpleProduct
import nl.ns.android.mobiletickets.domain.catalogue.Proposition
import nl.ns.android.util.Constants
import nl.ns.commonandroid.util.Optional

class SimpleProductBasketModalPopulator(private val buyTicketModal: BuyTicketModal,
                                        private val proposition: Proposition) : BasketModalPopulator {

    override fun getInitialBasket(ticketBasketRepository: TicketBasketRepository): TicketBasket {
        // The lookup takes the current time in the default timezone, and an empty Optional means
        // no stored basket, so a new empty basket is created at that time instead.
        val latestAndClearTicketRelatedProperties: Optional<TicketBasket> = ticketBasketRepository.retrieveLatestAndClearTicketRelatedProperties(DateTime.now(Constants.DEFAULT_TIMEZONE))
        val basket = if (latestAndClearTicketRelatedProperties.isPresent) latestAndClearTicketRelatedProperties.get() else TicketBasket.emptyBasket(DateTime.now(Constants.DEFAULT_TIMEZONE))
        basket.addSimpleProduct(SimpleProduct.fromProposition(proposition))
        // Guarantees at least one adult, while any count above zero is kept as it is.
        if (basket.numberOfAdults == 0) {
            basket.setAdults(1)
        }
        return basket
    }

    override fun populateBasketWithData(ticketBasket: TicketBasket): TicketBasket {
        ticketBasket.prijs = buyTicketModal.totalPriceInCents
        ticketBasket.setTravelDate(buyTicketModal.binding.datePicker.selectedDate)
        // Travel class is copied only when the proposition requires it; otherwise the basket keeps
        // its existing value.
        if (proposition.requiresTravelClass) {
            ticketBasket.travelClass = buyTicketModal.klasse.klasseCode
        }
        return ticketBasket
    }
}
