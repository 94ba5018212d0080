/*
 * Prices a basket without a network call. For each proposition, it takes the price for the first
 * product's travel class and the travel date, multiplies it by the number of adults, and sums the
 * results. calculatePrice hands that sum straight to the modal commands. calculatePriceObservable
 * emits the same sum once, so another calculator can combine it with its own result.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.price

import java.math.BigDecimal

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal.BuyTicketModalCommands
import nl.ns.android.mobiletickets.domain.catalogue.Proposition

import rx.Observable
import rx.Subscription

class SimpleProductPriceCalculator(private val propositions: List<Proposition>,
                                   private val commands: BuyTicketModalCommands) : PriceCalculator {

    private fun getPrice(ticketBasket: TicketBasket): BigDecimal {
        var price = BigDecimal.ZERO
        // Propositions with no price for this class and date add nothing, so an empty list gives
        // zero.
        for (proposition in propositions) {
            val priceForProposition = proposition.getPrice(ticketBasket.travelClassOfFirstProduct, ticketBasket.travelDate)
            if (priceForProposition != null) {
                // For example, a proposition priced 3.50 with 2 adults adds 7.00.
                price = price.add(priceForProposition.multiply(BigDecimal(ticketBasket.numberOfAdults)))
            }
        }

        return price
    }

    override fun calculatePrice(ticketBasket: TicketBasket): Subscription? {
        val price = getPrice(ticketBasket)
        if (price != null) {
            commands.renderPrijs(price)
        }
        // Pricing here is synchronous, so there is nothing to unsubscribe from.
        return null
    }

    override fun calculatePriceObservable(ticketBasket: TicketBasket): Observable<BigDecimal> {
        return Observable.just(getPrice(ticketBasket))
    }
}
