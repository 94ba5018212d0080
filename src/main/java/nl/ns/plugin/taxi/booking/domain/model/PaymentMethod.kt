/*
 * Payment title, text and card number, Serializable like the PersonalInformation holding it.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class PaymentMethod(
    val title: String,
    val text: String,
    val cardNumber: String,
) : Serializable
