/*
 * Serializable wrapper pairing a profile payload with a map of named links; neither field has a
 * default, so both are required when decoding.
 */
package nl.ns.framework.account.network.response.feature

import kotlinx.serialization.Serializable
import nl.ns.framework.account.network.response.profile.ProfileResponse

@Serializable
data class ProfileRepresentation(
    val payload: ProfileResponse,
    val links: Map<String, Link>
)
