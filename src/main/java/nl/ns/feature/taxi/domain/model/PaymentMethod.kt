/*
 * Like PaymentCard, but every field, including the card number, is required and non-null.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class PaymentMethod(
    val title: String,
    val text: String,
    val cardNumber: String,
) : Serializable
