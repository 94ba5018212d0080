/*
 * Pairs a phone number string with its phone type in serialized customer info.
 */
package nl.ns.framework.account.network.response.customerinfo

import kotlinx.serialization.Serializable

@Serializable
data class CustomerInfoPhoneNumberResponse(
    val type: PhoneTypeResponse,
    val number: String
)
