/*
 * Models one customer phone number from a network response, pairing its kind with the number text.
 */
package nl.ns.lib.account.data.network.response.customerinfo

import kotlinx.serialization.Serializable
import nl.ns.framework.account.network.response.customerinfo.PhoneTypeResponse

/**
 * Neither property has a default, so decoding fails when either is missing.
 */
@Serializable
internal data class CustomerInfoPhoneNumberResponse(
    val type: PhoneTypeResponse,
    val number: String,
)
