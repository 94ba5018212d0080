/*
 * Converts the prices of an order response into a list of TicketPrice, one for each price entry
 * whose travel class is known. Entries are filtered first, then each is copied field by field. The
 * travel class is translated between the response and domain enums, and the optional validity
 * becomes a TravelRightValidityMessage.
 */
package nl.ns.lib.ticket.data.network.mapper

import nl.ns.lib.ticket.data.network.response.OrderPriceResponse
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass
import nl.ns.lib.buytickets.legacy.domain.model.TravelRightValidityMessage

class TicketPriceMapper() {
    fun map(data: OrderPriceResponse) =
        data.ticketPrices.filter { it.travelClass != OrderPriceResponse.TravelClass.UNKNOWN }.map {
            // A null conditionsText gives an empty conditions list, and any other text gives a
            // one-item list.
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
                    // The filter above already drops UNKNOWN entries, so this branch only makes
                    // the when exhaustive and throws if it is ever reached.
                    OrderPriceResponse.TravelClass.UNKNOWN -> error("${it.discountType} is impossible here")
                },
                displayName = it.displayName,
                conditionsHeader = it.conditionsHeader,
                conditions = listOfNotNull(it.conditionsText),
                conditionsUrl = it.conditionsUrl,
                productId = it.productId,
                isBestOption = it.isBestOption,
                travelRightValidityMessage = it.validity?.let { response ->
                    TravelRightValidityMessage(
                        label = response.label,
                        value = response.value,
                    )
                }
            )
        }
}
