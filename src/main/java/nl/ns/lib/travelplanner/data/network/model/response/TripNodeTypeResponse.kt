/*
 * Enumerates three kinds of trip node, serialized under their constant names.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class TripNodeTypeResponse {
    STATION,
    ADDRESS,
    POINT_OF_INTEREST
}
