/*
 * Serializable value pairing a title with customer and payment method.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class PersonalInformation(
    val title: String,
    val customer: Customer,
    val paymentMethod: PaymentMethod,
) : Serializable
