/*
 * Serializable request body holding the push id for a test message.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.request

import kotlinx.serialization.Serializable

@Serializable
data class SendTestMessageRequest(
    val pushId: String,
)
