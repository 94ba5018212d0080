/*
 * Bundles an order's title with its nested date, number and payment-method responses into one
 * serializable object.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsResponse(
    val title: String,
    val orderDate: OrderDateResponse,
    val orderNumber: OrderNumberResponse,
    val paymentMethod: PaymentMethodResponse,
)
