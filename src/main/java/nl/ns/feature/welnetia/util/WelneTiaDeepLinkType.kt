/*
 * Models deep-link targets as a sealed, Serializable hierarchy. Each subtype passes its own fields
 * up to the shared latLngOptional, zoomLeveloptional and filters properties, so callers can read
 * them without matching on the subtype.
 */
package nl.ns.feature.welnetia.util

import java.io.Serializable

import nl.ns.lib.domain_common.model.LatLng

sealed class WelneTiaDeepLinkType(val latLngOptional: LatLng?, val zoomLeveloptional: Int?, val filters: List<String>) : Serializable {
    /**
     * Location and zoom may be null only in this variant, and filters is always an empty list.
     */
    data class JustWelneTia(val latLng: LatLng?, val zoomLevel: Int?) : WelneTiaDeepLinkType(
        latLngOptional = latLng,
        zoomLeveloptional = zoomLevel,
        filters = listOf()
    )

    data class WelneTiaFilterAndLocation(
        val latLng: LatLng,
        val zoomLevel: Int,
        val welneTiaFilterIds: List<String>,
    ) : WelneTiaDeepLinkType(
        latLngOptional = latLng,
        zoomLeveloptional = zoomLevel,
        filters = welneTiaFilterIds,
    )

    /**
     * Adds welnetiaLocationId, which the base properties do not expose, so reading it requires
     * this subtype.
     */
    data class WelneTiaMarker(
        val latLng: LatLng,
        val zoomLevel: Int,
        val welneTiaFilterIds: List<String>,
        val welnetiaLocationId: String,
    ) : WelneTiaDeepLinkType(
        latLngOptional = latLng,
        zoomLeveloptional = zoomLevel,
        filters = welneTiaFilterIds,
    )
}
