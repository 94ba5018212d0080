/*
 * Holds one carriage parsed from JSON, with Gson mapping the Dutch field names onto these
 * properties; every field is nullable and defaults to null.
 */
package nl.ns.lib.virtualtrain.model

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass

@JsonClass
data class Carriage(
    val type: String? = null,
    @SerializedName("materieelnummer")
    val number: String? = null,
    @SerializedName("afbeelding")
    val image: String? = null,
    @SerializedName("faciliteiten")
    val facilityNames: List<String>? = null,
    @SerializedName("zitplaatsen")
    val seating: Seating? = null
)
