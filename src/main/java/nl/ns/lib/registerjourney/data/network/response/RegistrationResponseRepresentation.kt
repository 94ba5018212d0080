/*
 * Pairs a list of decoded RegistrationResponse entries with a map of Link values keyed by string.
 */
package nl.ns.lib.registerjourney.data.network.response

import kotlinx.serialization.Serializable
import nl.ns.lib.data_common.api.Link

@Serializable
internal data class RegistrationResponseRepresentation(
    val links: Map<String, Link>,
    val payload: List<RegistrationResponse>
)
