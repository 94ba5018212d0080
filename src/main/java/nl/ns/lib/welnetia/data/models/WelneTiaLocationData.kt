/*
 * Holds one map location as decoded from JSON: its coordinates, display text, type and category,
 * marker info and optional battery, platform, route, distance and availability details.
 */
package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Fields with a default may be missing from the input. Nullable fields without one (subTitle,
 * thirdRow, markerLabel) are still required keys under kotlinx.serialization's default settings.
 * distanceToUser and numberOfPickUpPointItemsAvailable are read from the keys "distance" and
 * "numAvailable".
 */
@Serializable
@JsonClass
public data class WelneTiaLocationData(
    public val id: WelneTiaLocationId,
    public val lat: Double,
    public val lng: Double,
    public val title: String,
    public val subTitle: String?,
    public val thirdRow: String?,
    public val markerLabel: String?,
    public val type: String,
    public val subType: String? = null,
    public val category: String,
    public val provider: String? = null,
    public val modalityProviderMarkerInfo: WelneTiaModalityProviderMarkerInfo,
    public val batteryInfo: WelneTiaBatteryData? = null,
    public val routeShortNames: List<String>? = null,
    public val platform: WelneTiaPlatformData? = null,
    @SerialName("distance")
    public val distanceToUser: Double? = null,
    @SerialName("numAvailable")
    public val numberOfPickUpPointItemsAvailable: Int? = null,
    public val address: String? = null
)
