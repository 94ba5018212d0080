/*
 * Models a train's make-up and platform details read from JSON. Its helpers turn nullable lists
 * into plain answers: an empty facility list, a comma-joined string of material numbers, and
 * checks over the facility names of its carriages.
 */
package nl.ns.lib.virtualtrain.model

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass

@JsonClass
data class TrainInfo(
    val type: String?,
    @SerializedName("lengte") val length: Int = 0,
    @SerializedName("materieeldelen") val carriages: List<Carriage>?,
    @SerializedName("perronVoorzieningen") val platformFacilities: List<PlatformFacility>?,
    @SerializedName("ingekort") val isShortened: Boolean,
    @SerializedName("vervoerder") val carrier: String?,
    @SerializedName("geplandeMaterieeldelen") val plannedCarriages: List<Carriage>?
) {

    fun getFacilities(): List<PlatformFacility> = platformFacilities ?: emptyList()

    /**
     * Returns null only when there are no carriages. Otherwise it keeps numbers that parse to a
     * positive integer, so "0" and "A1" are dropped and the result can be an empty string.
     */
    fun getFormattedMaterialNumbers(): String? {
        return if (carriages.isNullOrEmpty()) {
            null
        } else {
            carriages.mapNotNull { it.number }
                .filter { it.isNotEmpty() && (it.toIntOrNull() ?: 0) > 0 }
                .joinToString(",")
        }
    }

    fun hasFacilities(): Boolean = carriages?.any {
        it.facilityNames?.isNotEmpty() == true
    } == true

    /**
     * Names match without regard to case, and the result is false when the carriages or their
     * names are null.
     */
    fun hasFacility(facilityName: String): Boolean = carriages?.any {
        it.facilityNames?.any { it.equals(facilityName, ignoreCase = true) } == true
    } == true
}
