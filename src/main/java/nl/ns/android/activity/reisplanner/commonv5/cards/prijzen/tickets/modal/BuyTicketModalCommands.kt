/*
 * Callbacks for the buy-ticket modal's price display: render a price from a trip-price response or
 * from an amount, report a price error, or show a loader.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal

import java.math.BigDecimal

import nl.ns.android.service.backendapis.reisinfo.domain.TripPrice
import nl.ns.commonandroid.domain.generic.Representation

interface BuyTicketModalCommands {

    fun renderPrijs(response: Representation<TripPrice>)
    fun renderPrijs(price: BigDecimal)
    fun onPriceError()
    fun showLoader()
}
