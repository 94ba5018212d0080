/*
 * Message kinds a request can carry, serialized by each constant's name.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
enum class MessageTypeRequest {
    MAINTENANCE,
    DISRUPTION,
    SHORTENED
}
