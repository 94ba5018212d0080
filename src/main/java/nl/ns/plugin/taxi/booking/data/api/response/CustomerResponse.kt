/*
 * Decoded customer details, where every field is a required, non-null string.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CustomerResponse(
    val title: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String,
)
