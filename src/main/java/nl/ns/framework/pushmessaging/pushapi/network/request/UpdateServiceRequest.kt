/*
 * Request body that enables or disables the push service named by serviceKey.
 */
package nl.ns.framework.pushmessaging.pushapi.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateServiceRequest(
    val serviceKey: String,
    val enabled: Boolean
)
