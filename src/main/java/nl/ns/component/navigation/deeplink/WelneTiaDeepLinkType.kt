/*
 * Sealed, Serializable WelneTia deeplink variants; each forwards location, zoom and filters into
 * base properties readable without matching the subtype.
 */
package nl.ns.component.navigation.deeplink

import java.io.Serializable
import nl.ns.framework.coordinates.LatLng

sealed class WelneTiaDeepLinkType(
    val latLngOptional: LatLng?,
    val zoomLeveloptional: Int?,
    val filters: List<String>,
) : Serializable {
    /**
     * Location and zoom are required here, unlike JustWelneTia.
     */
    data class WelneTiaFilterAndLocation(val latLng: LatLng, val zoomLevel: Int, val welneTiaFilterIds: List<String>) :
        WelneTiaDeepLinkType(latLng, zoomLevel, welneTiaFilterIds)

    /**
     * Like the filter-and-location variant, plus one location identifier.
     */
    data class WelneTiaMarker(
        val latLng: LatLng,
        val zoomLevel: Int,
        val welneTiaFilterIds: List<String>,
        val welnetiaLocationId: String,
    ) : WelneTiaDeepLinkType(latLng, zoomLevel, welneTiaFilterIds)

    /**
     * Filters is always empty; location and zoom may be null.
     */
    data class JustWelneTia(val latLng: LatLng?, val zoomLevel: Int?) : WelneTiaDeepLinkType(latLng, zoomLevel, emptyList())
}
