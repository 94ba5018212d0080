/*
 * Carries a registration token and push id together as one serializable request body.
 */
package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized keys, so renaming either property leaves the wire format
 * unchanged.
 */
@Serializable
data class PushSubscriptionRequest(
    @SerialName("registrationToken")
    val registrationToken: String,
    @SerialName("pushId")
    val pushId: String
)
