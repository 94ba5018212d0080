/*
 * Holds the registration reply decoded by kotlinx.serialization; no field has a default, so a
 * reply lacking any field fails to decode.
 */
package nl.ns.lib.mijnns.data.rps.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RegistrationResponse(
    val uuid: String,
    val platform: String,
    val pushToken: String,
    val language: String,
    val checkInMessage: Boolean,
    val checkOutMessage: Boolean,
    val silentPushMessage: Boolean,
)
