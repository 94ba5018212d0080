/*
 * Serializable, immutable customer contact details compared by value through data-class equality.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class Customer(
    val title: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String,
) : Serializable
