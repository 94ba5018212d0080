/*
 * Holds a payment's title and text together with its card data.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class Payment(
    val title: String,
    val text: String,
    val card: PaymentCard,
)
