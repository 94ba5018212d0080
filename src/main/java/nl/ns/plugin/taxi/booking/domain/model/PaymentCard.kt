/*
 * Both fields default to null, so an empty card can be built.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class PaymentCard(val title: String? = null, val cardNumber: String? = null)
