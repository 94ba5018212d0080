/*
 * Serializable enum telling whether a trip node is a station, address or point of interest.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
internal enum class TripNodeTypeRequest {
    STATION,
    ADDRESS,
    POINT_OF_INTEREST,
}
