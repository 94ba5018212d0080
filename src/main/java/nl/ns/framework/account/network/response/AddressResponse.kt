package nl.ns.framework.account.network.response

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either is missing.
 */
@Serializable
data class AddressResponse(
    val street: String,
    val city: String
)
