/*
 * Serializable set of product types, with UNKNOWN listed alongside the concrete transport modes.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class ProductTypeResponse {
    TRAIN, BUS, TRAM, METRO, FERRY, WALK, BIKE, CAR, TAXI, SHARED_MODALITY, UNKNOWN
}
