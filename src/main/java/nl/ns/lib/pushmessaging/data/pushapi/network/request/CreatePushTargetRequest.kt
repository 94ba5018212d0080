/*
 * Serializable request body for creating a push target.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePushTargetRequest(
    @SerialName("destination") val firebaseToken: String,
    val language: String,
    val channel: String,
    val type: String,
)
