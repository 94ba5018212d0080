/*
 * Serializable envelope pairing a generic payload with links keyed by name.
 */
package nl.ns.lib.account.data.network.response

import kotlinx.serialization.Serializable
import nl.ns.lib.account.data.network.response.customerinfo.Link

@Serializable
data class AccountRepresentation<T>(
    val payload: T,
    val links: Map<String, Link>
)
