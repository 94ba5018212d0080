/*
 * Serializable holder for one pushId string; it has no default, so decoding requires that field.
 */
package nl.ns.framework.pushmessaging.pushapi.network.response

import kotlinx.serialization.Serializable

@Serializable
data class LinkTargetResponse(
    val pushId: String
)
