/*
 * Fixed sample order data, reachable from Java through the OrderDataResponseKt class.
 */
@file:JvmName("OrderDataResponseKt")

package nl.ns.lib.buytickets.data.api.response

val TEST_ORDER_DATA_RESPONSE = OrderDataResponse(
    orderId = "MyOrderId",
    orderNumber = "MyOrderNumber"
)
