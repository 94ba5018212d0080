/*
 * Serializable response that holds a list of ActionResponse entries under "data".
 */
package nl.ns.lib.nsgo.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ActionListResponse(
    val data: List<ActionResponse>,
)
