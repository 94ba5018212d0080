/*
 * Turns a priced-order network response into a list of domain ticket prices. Entries with an
 * UNKNOWN travel class are dropped, and every remaining field is copied across one to one. The
 * response travel class is converted to the domain enum, and an optional validity block becomes a
 * validity message or null.
 */
package nl.ns.lib.buytickets.legacy.data.network.mapper

import nl.ns.lib.buytickets.legacy.data.network.response.OrderPriceResponse
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass
import nl.ns.lib.buytickets.legacy.domain.model.TravelRightValidityMessage

internal class TicketPriceMapper {

    /**
     * An empty ticketPrices list, or one where every entry is UNKNOWN, yields an empty list.
     */
    fun map(data: OrderPriceResponse): List<TicketPrice> {
        // The filter must run before the map, because the `when` below throws on UNKNOWN; without
        // it, a single unknown entry would fail the whole call.
        return data.ticketPrices
            .filterNot { it.travelClass == OrderPriceResponse.TravelClass.UNKNOWN }
            .map {
                TicketPrice(
                    totalPriceInCents = it.totalPriceInCents,
                    pricePerAdultInCents = it.pricePerAdultInCents,
                    pricePerChildInCents = it.pricePerChildInCents,
                    discountInCents = it.discountInCents,
                    operatorName = it.operatorName,
                    discountType = it.discountType,
                    travelClass = when (it.travelClass) {
                        OrderPriceResponse.TravelClass.FIRST_CLASS -> TravelClass.FIRST_CLASS
                        OrderPriceResponse.TravelClass.SECOND_CLASS -> TravelClass.SECOND_CLASS
                        // This branch is unreachable after the filter and exists only so the
                        // `when` is exhaustive.
                        OrderPriceResponse.TravelClass.UNKNOWN -> error("${it.discountType} is impossible here")
                    },
                    displayName = it.displayName,
                    conditionsHeader = it.conditionsHeader,
                    conditions = it.conditions,
                    conditionsUrl = it.conditionsUrl,
                    productId = it.productId,
                    isBestOption = it.isBestOption,
                    travelRightValidityMessage = it.validity?.let { validity ->
                        TravelRightValidityMessage(label = validity.label, value = validity.value)
                    }
                )
            }
    }
}
