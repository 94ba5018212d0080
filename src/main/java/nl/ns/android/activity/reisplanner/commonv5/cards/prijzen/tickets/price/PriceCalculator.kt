/*
 * Declares two ways to price a ticket basket: one pushes the result itself and may return a
 * cancellable subscription, the other emits the amount.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.price

import java.math.BigDecimal

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket

import rx.Observable
import rx.Subscription

interface PriceCalculator {
    fun calculatePrice(ticketBasket: TicketBasket): Subscription?

    fun calculatePriceObservable(ticketBasket: TicketBasket): Observable<BigDecimal>
}
