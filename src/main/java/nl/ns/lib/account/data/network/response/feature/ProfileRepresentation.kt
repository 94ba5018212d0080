/*
 * Serializable envelope pairing a ProfileResponse payload with a string-keyed map of Link entries,
 * visible only inside the module.
 */
package nl.ns.lib.account.data.network.response.feature

import kotlinx.serialization.Serializable
import nl.ns.lib.account.data.network.response.profile.ProfileResponse

@Serializable
internal data class ProfileRepresentation(
    val payload: ProfileResponse,
    val links: Map<String, Link>
)
