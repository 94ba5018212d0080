package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Network response DTO representing the various kinds of messages set.
 */
@Serializable
enum class MessageTypeResponse {
    /**
     * Constants are matched to JSON by name, so renaming changes the wire format.
     */
    MAINTENANCE,
    DISRUPTION,
    SHORTENED,
}
