/*
 * Lists the statuses a trip can have in a network response, decoded by kotlinx.serialization.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Values decode by their exact constant names, because no SerialName overrides are given.
 */
@Serializable
enum class TripStatusResponse {
    CANCELLED,
    CHANGE_NOT_POSSIBLE,
    ALTERNATIVE_TRANSPORT,
    DISRUPTION,
    MAINTENANCE,
    UNCERTAIN,
    REPLACEMENT,
    ADDITIONAL,
    SPECIAL,
    NORMAL
}
