/*
 * Holds a company's name and phone number as serializable data.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so decoding fails when either is missing.
 */
@Serializable
data class CompanyResponse(
    val name: String,
    val phoneNumber: String,
)
