/*
 * Contract for fetching shared-modality zones inside a map viewport, for a given provider,
 * modality type and zoom level.
 */
package nl.ns.lib.sharedmodality.domain.zones.usecase

import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesSpecificationV3

interface GetZonesForBoundingBox {
    suspend fun getZonesV3(provider: String, modalityType: String, latLngBounds: LatLngBounds, zoomLevel: Int): Result<ZonesSpecificationV3>
}
