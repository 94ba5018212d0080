/*
 * Groups an order's title, date, number and payment method into one serializable value.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetails(
    val title: String,
    val orderDate: Date,
    val orderNumber: Number,
    val paymentMethod: PaymentMethod,
)
