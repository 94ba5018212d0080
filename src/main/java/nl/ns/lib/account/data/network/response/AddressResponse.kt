/*
 * Serializable street-and-city pair; both fields are required non-null strings.
 */
package nl.ns.lib.account.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class AddressResponse(
    val street: String,
    val city: String,
)
