/*
 * Decoded registration record: id, notifications and ctxRecon must be present, while a missing
 * repeatOn decodes as null.
 */
package nl.ns.lib.registerjourney.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class RegistrationResponse(
    val id: Int,
    val notifications: TripNotificationPreferencesResponse,
    val repeatOn: TripRepeatPreferencesResponse? = null,
    val ctxRecon: String
)
