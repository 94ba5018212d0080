/*
 * Serializable request body holding a method string and a synchronization flag.
 */
package nl.ns.framework.pushmessaging.pushapi.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class AddLinkTargetRequest(
    val method: String,
    val synchronization: Boolean
)
