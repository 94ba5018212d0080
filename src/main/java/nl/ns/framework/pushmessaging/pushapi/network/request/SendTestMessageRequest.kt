/*
 * Serializable request body whose only field is the push ID.
 */
package nl.ns.framework.pushmessaging.pushapi.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class SendTestMessageRequest(
    val pushId: String
)
