/*
 * Serializable enum of transport modes for a journey part, including UNKNOWN.
 */
package nl.ns.lib.travelplanner.data.network.model.response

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
