/*
 * Serializable action payload with text and a link; metadata is optional and null when absent.
 */
package nl.ns.lib.nsgo.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ActionResponse(
    val type: String,
    val title: String,
    val body: String,
    val actionText: String,
    val actionUrl: String,
    val metadata: MetaDataResponse? = null,
)
