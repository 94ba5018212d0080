/*
 * Declares zone access keyed by provider, modality type and zoom level: a suspending fetch of
 * zones for a bounding box, plus storing and reading back zones already fetched.
 */
package nl.ns.lib.sharedmodality.domain.zones

import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesFetchingData
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesSpecificationV3

interface SharedModalityZonesRepository {
    /**
     * A failure can be carried inside the returned Result instead of a value.
     */
    suspend fun getZonesByBoundingBoxV3(
        provider: String,
        modalityType: String,
        latLngBounds: LatLngBounds,
        zoomLevel: Int,
    ): Result<ZonesSpecificationV3>

    fun storeFetchedZonesV3(
        provider: String,
        modalityType: String,
        newBoundingBox: LatLngBounds,
        zoomLevel: Int,
        zonesSpecification: ZonesSpecificationV3,
    )

    fun getFetchedZonesV3(
        provider: String,
        modalityType: String,
        zoomLevel: Int,
    ): ZonesFetchingData?
}
