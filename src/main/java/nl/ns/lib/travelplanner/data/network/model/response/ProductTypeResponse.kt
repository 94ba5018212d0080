/*
 * Lists transport product types; JSON values must match these constant names exactly, since none
 * has a @SerialName.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class ProductTypeResponse {
    TRAIN,
    BUS,
    TRAM,
    METRO,
    FERRY,
    WALK,
    BIKE,
    CAR,
    TAXI,
    SHARED_MODALITY,
    UNKNOWN
}
