/*
 * Serializable title, Customer and PaymentMethod; serializing it also needs Customer to be
 * serializable.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class PersonalInformation(
    val title: String,
    val customer: Customer,
    val paymentMethod: PaymentMethod,
) : Serializable
