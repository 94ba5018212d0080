/*
 * Serializable response body holding one integer registrationId field.
 */
package nl.ns.lib.registerjourney.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateRegistrationResponse(
    val registrationId: Int,
)
