/*
 * Holds one location record decoded from serialized data: coordinates, name, type, category and
 * description, plus an optional provider, platform, distance, available-item count and address.
 */
package nl.ns.welnetia.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields that default to null may be missing from the input, while the others must be present;
 * three properties read differently named keys, for example numAvailable fills
 * numberOfPickUpPointItemsAvailable.
 */
@Serializable
data class WelneTiaLocationData(
    val id: WelneTiaLocationId,
    val lat: Double,
    val lng: Double,
    val name: String,
    val type: String,
    val category: String,
    val provider: String? = null,
    val description: WelneTiaDescriptionData,
    @SerialName("routeShortNames") val routeShortName: List<String>? = null,
    val platform: WelneTiaPlatformData? = null,
    @SerialName("distance") val distanceToUser: Double? = null,
    @SerialName("numAvailable") val numberOfPickUpPointItemsAvailable: Int? = null,
    val address: String? = null
)
