/*
 * Serializable request body carrying a method name and synchronization flag.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.request

import kotlinx.serialization.Serializable

@Serializable
data class AddLinkTargetRequest(
    val method: String,
    val synchronization: Boolean,
)
