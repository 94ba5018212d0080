/*
 * Holds the details of one carriage, parsed from JSON where Gson maps the Dutch field names onto
 * these properties; every field is nullable and defaults to null.
 */
package nl.ns.lib.traindetails.model

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass

@JsonClass
public data class Carriage(
    val type: String? = null,
    @SerializedName("materieelnummer") val number: String? = null,
    @SerializedName("afbeelding") val image: String? = null,
    @SerializedName("faciliteiten") val facilityNames: List<String>? = null,
    @SerializedName("zitplaatsen") val seating: Seating? = null
)
