/*
 * Decodes a JSON location whose "type" field picks the subclass: either a coordinate pair or a
 * station uicCode.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClassDiscriminator("type")
@JsonClass
sealed interface LocationDataResponse {

    @Serializable
    @SerialName("COORDINATE")
    data class CoordinateLocationDataResponse(
        val latitude: Double,
        val longitude: Double
    ) : LocationDataResponse

    /**
     * A "STATION" object must carry uicCode, since it has no default value.
     */
    @Serializable
    @SerialName("STATION")
    data class StationLocationDataResponse(
        val uicCode: String
    ) : LocationDataResponse
}
