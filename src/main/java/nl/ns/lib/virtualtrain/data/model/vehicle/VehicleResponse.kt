/*
 * Gson-mapped vehicle entry; only the train number is private and is read through getIdentifier.
 */
package nl.ns.lib.virtualtrain.data.model.vehicle

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass

@JsonClass
internal data class VehicleResponse(
    @SerializedName("treinNummer")
    private val identifier: String? = null,
    @SerializedName("snelheid")
    val speed: Float = 0F,
    @SerializedName("richting")
    val direction: Float = 0F,
    @SerializedName("ritId")
    val tripId: String? = null,
    val lat: Float? = null,
    val lng: Float? = null,
    var type: String? = null,
) {
    // Falls back to the trip id when no train number is present
    fun getIdentifier(): String {
        // An empty train number counts as missing; if the trip id is also null, the result is an
        // empty string.
        return if (identifier.isNullOrEmpty()) tripId.orEmpty() else identifier
    }
}
