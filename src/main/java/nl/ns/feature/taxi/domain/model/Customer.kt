/*
 * Serializable set of customer details: title, full name, email and phone number.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class Customer(
    val title: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String
) : Serializable
