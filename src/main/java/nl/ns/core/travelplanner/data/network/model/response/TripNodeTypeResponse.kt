/*
 * Serializable enum marking a trip node as a station, address or point of interest.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class TripNodeTypeResponse {
    STATION, ADDRESS, POINT_OF_INTEREST
}
