/*
 * Maps one autocomplete place to its locations, returning copies stamped with the place's
 * identifiers and a resolved PlaceType, recomputed on every access.
 */
package nl.ns.lib.places.data.model.autocomplete

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass
import nl.ns.lib.places.model.PlaceType

@JsonClass
internal data class Place(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("identifiers")
    val identifiers: List<String> = emptyList(),
    @SerializedName("locations")
    val rawLocations: List<AutoCompleteLocationResponse> = emptyList()
) {
    val locationsWithType: List<AutoCompleteLocationResponse> get() = this.rawLocations.map {
        // A ZONE_TAXI code among the identifiers overrides the type string; otherwise
        // PlaceType.fromCode resolves the type.
        val placeType = when {
            identifiers.contains(PlaceType.ZONE_TAXI.code) -> PlaceType.ZONE_TAXI
            else -> PlaceType.fromCode(type)
        }
        it.copy(type = placeType, identifiers = identifiers)
    }
}
