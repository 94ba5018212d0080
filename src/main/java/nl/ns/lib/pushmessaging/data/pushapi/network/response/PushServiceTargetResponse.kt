/*
 * Top-level response that wraps the service entries in a list under the JSON key services.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PushServiceTargetResponse(
    val services: List<PushServiceEntryResponse>,
)
