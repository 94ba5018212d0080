package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Renaming or removing a constant breaks decoding of responses that use it.
 */
@Serializable
internal enum class TripNodeTypeResponse {
    STATION,
    ADDRESS,
    POINT_OF_INTEREST
}
