/*
 * Serializable error entry whose code and message override the properties of the domain
 * ServiceError interface.
 */
package nl.ns.lib.registerjourney.data.network.response

import kotlinx.serialization.Serializable
import nl.ns.lib.registerjourney.domain.ServiceError

@Serializable
data class RegisterJourneyServiceError(
    override val code: Int,
    override val message: String
) : ServiceError
