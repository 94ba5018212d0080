/*
 * Wraps the two raw identifiers of an order response in OrderId and OrderNumber, which the payment
 * request mapper later unwraps through value.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.OrderDataResponse
import nl.ns.lib.buytickets.domain.model.OrderData
import nl.ns.lib.buytickets.domain.model.OrderId
import nl.ns.lib.buytickets.domain.model.OrderNumber

internal fun OrderDataResponse.toOrderData(): OrderData {
    return OrderData(
        orderId = OrderId(orderId),
        orderNumber = OrderNumber(orderNumber)
    )
}
