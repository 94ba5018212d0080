/*
 * Enum for the kind of trip origin or destination received, decoded from its constant name.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class TripOriginDestinationTypeResponse {
    STATION,
    ADDRESS,
    POINT_OF_INTEREST
}
