/*
 * Bundles an order's id and number into one serializable value, plus a fixed sample instance.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderData(
    val orderId: OrderId,
    val orderNumber: OrderNumber,
)

val TEST_ORDER_DATA = OrderData(
    OrderId("1234"),
    OrderNumber("ABCDE")
)
