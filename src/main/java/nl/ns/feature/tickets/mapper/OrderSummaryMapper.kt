/*
 * Turns a ticket basket into the text pieces of the order summary. Only the first trip product
 * feeds the product line and the route; without a trip product, the route comes from the first
 * simple product that needs stations, with names resolved through stationName.
 */
package nl.ns.feature.tickets.mapper

import android.content.Context
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass
import nl.ns.lib.buytickets.legacy.domain.model.TravelRightValidityMessage
import nl.ns.lib.ticket.domain.model.TicketBasket
import nl.ns.spaghetti.R

/**
 * Builds the sections of the order summary from a basket; [stationName] looks up a station's name
 * by its UIC code.
 */
class OrderSummaryMapper(
    private val context: Context,
    private val stationName: (uicCode: String) -> String?,
) {

    data class OrderSummary(
        val tripProductSection: TripProductInfo?,
        val travelRightValidityMessage: TravelRightValidityMessage?,
        val routeSection: String?,
        val travellersSection: String,
    )

    fun map(basket: TicketBasket): OrderSummary {
        val tripProduct = basket.tripProducts.firstOrNull()
        return OrderSummary(
            tripProductSection = tripProduct?.let {
                TripProductInfo(
                    travelDate = it.travelDate,
                    product = "${basket.numberOfAdults + basket.numberOfChildren}× ${it.productName}, ${className(it.travelClass)}",
                )
            },
            travelRightValidityMessage = tripProduct?.travelRightValidityMessage,
            routeSection = tripProduct?.let { "${it.fromStation.fullName} - ${it.toStation.fullName}" }
                ?: basket.simpleProducts.firstOrNull { it.requiresFromToStation }?.let {
                    // listOfNotNull drops unknown stations, so the route is null unless both
                    // station names resolve.
                    listOfNotNull(stationName(it.fromStationUicCode), stationName(it.toStationUicCode))
                        .takeIf { names -> names.size == 2 }
                        ?.joinToString(" - ")
                },
            travellersSection = basket.passengers.joinToString("\n") { passenger ->
                listOfNotNull(passenger.initials, passenger.lastName).joinToString(" ")
                    .ifBlank { passenger.travellerLabel.orEmpty() }
            },
        )
    }

    private fun className(travelClass: TravelClass) = context.getString(
        if (travelClass == TravelClass.FIRST_CLASS) R.string.order_summary_first_class else R.string.order_summary_second_class,
    )
}
