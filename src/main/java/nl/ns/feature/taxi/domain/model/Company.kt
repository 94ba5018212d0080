/*
 * Serializable pair of a company's name and phone number.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class Company(
    val name: String,
    val phoneNumber: String
) : Serializable
