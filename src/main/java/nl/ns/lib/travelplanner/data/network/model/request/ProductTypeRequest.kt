/*
 * Serializable set of transport modes, from TRAIN to SHARED_MODALITY, plus UNKNOWN.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
internal enum class ProductTypeRequest {

    TRAIN, BUS, TRAM, METRO, FERRY, WALK, BIKE, CAR, TAXI, SHARED_MODALITY, UNKNOWN
}
