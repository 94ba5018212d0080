/*
 * Describes a train read from JSON: its type, length, carrier, current and planned carriages, and
 * platform facilities. The getters derive display values from the carriage list.
 */
package nl.ns.lib.traindetails.model

import com.google.gson.annotations.SerializedName

import nl.ns.framework.json.JsonClass

@JsonClass
data class TrainInfo(
    val type: String?,
    @SerializedName("lengte") val length: Int = 0,
    @SerializedName("materieeldelen") val carriages: List<Carriage> = emptyList(),
    @SerializedName("perronVoorzieningen") val platformFacilities: List<PlatformFacility>? = emptyList(),
    @SerializedName("ingekort") val isShortened: Boolean = false,
    @SerializedName("vervoerder") val carrier: String? = null,
    @SerializedName("geplandeMaterieeldelen") val plannedCarriages: List<Carriage>? = emptyList(),
) {
    /**
     * Map keeps one entry per carriage, so this is true whenever any carriage exists, whatever its
     * facility names.
     */
    fun hasFacilities(): Boolean = carriages.map { it.facilityNames }.isNotEmpty()

    // Only material numbers that parse to a positive integer are included
    val formattedMaterialNumbers: String
        get() {
            // For example, numbers "2401", null, "0" and "abc" give "2401", because null and
            // non-numeric numbers count as 0.
            return carriages.map { it.number }.filter { it?.toIntOrNull() ?: 0 > 0 }.joinToString(",")
        }

    val materialNumbersAsList: List<String>
        get() =
            carriages.mapNotNull { it.number }

    val numberOfSeats : Int
        get() = carriages.mapNotNull { it.seating }.map { it.totalSeatingCapacity }.reduce { acc, i -> acc + i }

    val platforms: List<PlatformFacility>
        get() = platformFacilities?.filter { it.type == PlatformFacilityType.PERRONLETTER } ?: emptyList()
}
