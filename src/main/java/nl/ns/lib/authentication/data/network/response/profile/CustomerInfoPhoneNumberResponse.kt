/*
 * Serializable phone entry pairing a phone type with its number text.
 */
package nl.ns.lib.authentication.data.network.response.profile

import kotlinx.serialization.Serializable

@Serializable
data class CustomerInfoPhoneNumberResponse(
    val type: PhoneTypeResponse,
    val number: String
)
