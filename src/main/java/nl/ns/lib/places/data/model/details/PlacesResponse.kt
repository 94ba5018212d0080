/*
 * Wraps the "payload" array of place details and converts it to Places by converting each entry in
 * order.
 */
package nl.ns.lib.places.data.model.details

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.places.model.details.Places

@JsonClass
class PlacesResponse(
    @SerializedName("payload") val places: List<PlaceDetailsResponse> = listOf()
) : Serializable {

    fun toPlaces(): Places = Places(
        places = places.map { it.toPlaceDetails() }
    )

    companion object {
        // A fixed ID keeps Java-serialized instances readable across compatible class changes.
        private const val serialVersionUID = -7393387988613519996L
    }
}
