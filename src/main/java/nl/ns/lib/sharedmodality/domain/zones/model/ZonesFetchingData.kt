/*
 * Groups a provider, modality type, bounding box, zoom level and zone specification into one
 * value.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

import nl.ns.framework.coordinates.LatLngBounds

data class ZonesFetchingData(
    val provider: String,
    val modalityType: String,
    val boundingBox: LatLngBounds,
    val zoomLevel: Int,
    val zonesSpecification: ZonesSpecificationV3,
)
