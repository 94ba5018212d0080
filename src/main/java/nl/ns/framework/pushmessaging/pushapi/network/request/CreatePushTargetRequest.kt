/*
 * Serializable body for creating a push target, whose Firebase token is written under the JSON key
 * "destination".
 */
package nl.ns.framework.pushmessaging.pushapi.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreatePushTargetRequest(
    @SerialName("destination")
    val firebaseToken: String,
    val language: String,
    val channel: String,
    val type: String,
)
