/*
 * Serializable wrapper that maps an errors field to a list of RegisterJourneyServiceError entries.
 */
package nl.ns.lib.registerjourney.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class RegisterJourneyServiceErrorHolder(
    val errors: List<RegisterJourneyServiceError>
)
