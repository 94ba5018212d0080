package nl.ns.framework.pushmessaging.pushapi.network.response

import kotlinx.serialization.Serializable

/**
 * A push target as the push API registered it: the push id and target id identify it, the other
 * fields echo the registration.
 */
@Serializable
data class PushTargetResponse(
    val pushId: String,
    val targetId: String,
    val channel: String? = null,
    val destination: String? = null,
    val name: String? = null,
    val type: String? = null,
    val notificationSound: String? = null,
    val language: String? = null,
)
