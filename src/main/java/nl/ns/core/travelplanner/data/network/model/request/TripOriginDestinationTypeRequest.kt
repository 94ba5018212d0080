/*
 * Enum for the kind of trip origin or destination sent in requests, serialized by constant name.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
enum class TripOriginDestinationTypeRequest {
    STATION,
    ADDRESS,
    POINT_OF_INTEREST
}
