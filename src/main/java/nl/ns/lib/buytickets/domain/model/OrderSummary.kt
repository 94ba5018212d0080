/*
 * A serializable aggregate of an order's display sections, where only route and orderDetails may
 * be null.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderSummary(
    val title: String,
    val route: Route?,
    val travelDates: TravelDates,
    val receipt: Receipt,
    val customerEmail: CustomerEmail,
    val passengers: Passengers,
    val orderDetails: OrderDetails?,
    val totalPrice: TotalPrice
)
