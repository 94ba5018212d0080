/*
 * Request body for updating a push target: a nullable token serialized under the JSON key
 * destination, plus a language.
 */
package nl.ns.framework.pushmessaging.pushapi.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UpdatePushTargetRequest(
    @SerialName("destination")
    val firebaseToken: String?,
    val language: String,
)
