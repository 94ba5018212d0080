/*
 * An open no-op implementation of the price callbacks, so a subclass overrides only the ones it
 * needs and every other call does nothing.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal

import java.math.BigDecimal

import nl.ns.android.service.backendapis.reisinfo.domain.TripPrice
import nl.ns.commonandroid.domain.generic.Representation

open class EmptyBuyTicketModalCommands : BuyTicketModalCommands {

    override fun onPriceError() {

    }

    override fun renderPrijs(response: Representation<TripPrice>) {

    }

    override fun renderPrijs(price: BigDecimal) {

    }

    override fun showLoader() {

    }
}
