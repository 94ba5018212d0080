/*
 * Holds a parsed autocomplete payload as a list of places and exposes the first location of the
 * first place, already typed through Place.locationsWithType, either as a nullable value or as a
 * required one.
 */
package nl.ns.lib.places.data.model.autocomplete

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass

/**
 * Represents autocomplete response.
 */
@JsonClass
internal class AutoCompleteResponse(
    @SerializedName("payload")
    val places: List<Place> = emptyList()
) {
    val firstLocation: AutoCompleteLocationResponse? get() = places.firstOrNull()?.locationsWithType?.firstOrNull()

    /**
     * Checks places before locations and throws IllegalArgumentException naming whichever list is
     * empty.
     */
    fun requireFirstLocation(): AutoCompleteLocationResponse =
        if (places.isNotEmpty()) {
            if (places.first().locationsWithType.isNotEmpty()) {
                places.first().locationsWithType.first()
            } else {
                throw IllegalArgumentException("List of locations cannot be empty")
            }
        } else {
            throw IllegalArgumentException("List of places cannot be empty")
        }
}
