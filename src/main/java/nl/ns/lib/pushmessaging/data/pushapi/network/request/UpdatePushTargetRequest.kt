/*
 * Request body for updating a push target; sends the nullable Firebase token under the JSON key
 * "destination".
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatePushTargetRequest(
    @SerialName("destination")
    val firebaseToken: String?,
    val language: String
)
