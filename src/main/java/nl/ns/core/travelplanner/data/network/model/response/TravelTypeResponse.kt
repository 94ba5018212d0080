/*
 * Serializable enum of travel modes; UNKNOWN is an ordinary constant decoded from its own name.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class TravelTypeResponse {
    PUBLIC_TRANSIT,
    WALK,
    TRANSFER,
    BIKE,
    CAR,
    KISS,
    TAXI,
    UNKNOWN
}
