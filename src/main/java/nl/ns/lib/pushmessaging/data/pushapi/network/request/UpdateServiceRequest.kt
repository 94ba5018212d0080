/*
 * Request body that turns one service, named by its key, on or off.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateServiceRequest(
    val serviceKey: String,
    val enabled: Boolean
)
