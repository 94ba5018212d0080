/*
 * Wraps the decoded list of push service entries, which may be empty.
 */
package nl.ns.framework.pushmessaging.pushapi.network.response

import kotlinx.serialization.Serializable

@Serializable
public data class PushServiceTargetResponse(
    val services: List<PushServiceEntryResponse>,
)
