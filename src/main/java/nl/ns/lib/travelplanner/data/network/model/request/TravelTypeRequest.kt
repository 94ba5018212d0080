/*
 * Serializable enum of travel types; renaming a constant changes its serialized name.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
internal enum class TravelTypeRequest {
    PUBLIC_TRANSIT,
    WALK,
    TRANSFER,
    BIKE,
    CAR,
    KISS,
    TAXI,
    UNKNOWN,
}
