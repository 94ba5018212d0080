/*
 * Prices a trip by asking the travel-info API for the first trip product's price. When a simple
 * product calculator is attached, its emitted amount is zipped with that API result and added to
 * it. The combined price is rendered on the main thread, and errors are logged and reported to the
 * modal. Each call first clears the previous request, so only the latest basket's price reaches
 * the screen.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.price

import android.util.Log

import java.math.BigDecimal

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal.BuyTicketModalCommands
import nl.ns.android.service.backendapis.reisinfo.ReisInfoApiService
import nl.ns.android.service.backendapis.reisinfo.domain.TripPrice
import nl.ns.commonandroid.domain.generic.Representation

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class TripPriceCalculator(private val reisInfoApiService: ReisInfoApiService,
                          private val commands: BuyTicketModalCommands) : PriceCalculator {
    /**
     * Holds the running request; clear() in calculatePrice unsubscribes an older, unfinished one.
     */
    private val calculatePriceSubscription = CompositeSubscription()

    /**
     * Optional; when set, its amount is added to the trip price.
     */
    var simpleProductPriceCalculator: SimpleProductPriceCalculator? = null

    /**
     * Wraps a plain amount so it can be zipped and reduced alongside the API responses.
     */
    private fun bigDecimalToTripPriceRepresentation(totalPrice: BigDecimal): Representation<TripPrice> {
        val priceRepresentation = Representation<TripPrice>()
        priceRepresentation.setPayload(TripPrice(totalPrice))
        return priceRepresentation
    }

    private fun handleError(throwable: Throwable) {
        Log.e(TAG, "Error calculating price", throwable)
        commands.onPriceError()
    }

    override fun calculatePrice(ticketBasket: TicketBasket): Subscription? {
        calculatePriceSubscription.clear()
        commands.showLoader()
        // Only the first trip product is priced, and first() throws when tripProducts is empty. A
        // missing travel class is sent as 2.
        val firstTripProduct = ticketBasket.tripProducts.first()
        val priceObservables = mutableListOf(reisInfoApiService.calculateTripPrice(
                firstTripProduct.fromStation.code,
                ticketBasket.tripProducts.first().toStation.code,
                ticketBasket.tripProducts.first().plannedFromTime,
                ticketBasket.tripProducts.first().plannedArrivalTime,
                ticketBasket.numberOfAdults,
                ticketBasket.numberOfChilds,
                firstTripProduct.travelClass ?: 2,
                firstTripProduct.isJointJourney,
                firstTripProduct.routeId,
                firstTripProduct.productName.reisInfoApiCode))

        // Adds a second source only when a calculator is attached; zip then waits for both to
        // emit.
        simpleProductPriceCalculator
                ?.calculatePriceObservable(ticketBasket)
                ?.map(this::bigDecimalToTripPriceRepresentation)
                ?.let(priceObservables::add)


        // Adds the prices of all results onto the payload of the first one
        val priceSubscription = Observable.zip(priceObservables) {
            // Adds each later total onto the first payload; for example, 12.40 from the API and
            // 3.50 from the products give 15.90.
            val totalPriceRepresentation = it.reduce { accumulated, current ->
                val tripPrice = (accumulated as Representation<TripPrice>).payload
                tripPrice.totalPriceInCents = ((current as Representation<TripPrice>)).payload.totalPrice.add(tripPrice.totalPrice)
                accumulated
            }
            Representation<TripPrice>().also { representation: Representation<TripPrice> ->
                representation.setPayload((totalPriceRepresentation as Representation<TripPrice>).payload)
            }
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // observeOn above delivers this on the main thread.
                    commands.renderPrijs(it)
                }, {
                    handleError(it)
                })
        // Registered so the next call's clear() cancels it.
        calculatePriceSubscription.add(priceSubscription)

        return priceSubscription
    }

    override fun calculatePriceObservable(ticketBasket: TicketBasket): Observable<BigDecimal> {
        // Emits nothing; this calculator reports its price only through calculatePrice.
        return Observable.empty()
    }

    companion object {
        private val TAG = TripPriceCalculator::class.java.simpleName
    }
}
