/*
 * Deserializable response that reads the integer JSON field "registrationID" into registrationId.
 */
package nl.ns.lib.registerjourney.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RegisterJourneyResponse(
    @SerialName("registrationID")
    val registrationId: Int
)
