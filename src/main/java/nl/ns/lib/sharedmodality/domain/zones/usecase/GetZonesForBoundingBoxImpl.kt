/*
 * Answers zone requests from the cache when the cached area fully covers the requested bounds.
 * Otherwise it fetches an enlarged area from the repository and caches that area on success.
 * Lookup and storage are keyed by provider, modality type and zoom level, so a fetch at one zoom
 * never serves another.
 */
package nl.ns.lib.sharedmodality.domain.zones.usecase

import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.sharedmodality.domain.zones.LatLngBoundingBoxUtil
import nl.ns.lib.sharedmodality.domain.zones.SharedModalityZonesRepository
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesSpecificationV3

internal class GetZonesForBoundingBoxImpl(private val repository: SharedModalityZonesRepository, private val latLngBoundingUtil: LatLngBoundingBoxUtil) :
    GetZonesForBoundingBox {

    override suspend fun getZonesV3(
        provider: String,
        modalityType: String,
        latLngBounds: LatLngBounds,
        zoomLevel: Int
    ): Result<ZonesSpecificationV3> {
        val lastRequestFromCache = repository.getFetchedZonesV3(provider, modalityType, zoomLevel)
        // Containment, not equality, is checked, so any viewport inside the previously enlarged
        // area counts as a hit.
        if (lastRequestFromCache != null && latLngBoundingUtil.contains(lastRequestFromCache.boundingBox, latLngBounds)) {
            return Result.success(lastRequestFromCache.zonesSpecification)
        }

        // Fetch a wider area than requested so the cached result covers nearby requests
        val increasedLatLngBounds = latLngBoundingUtil.increaseLatLngBounds(latLngBounds, 5000.0)

        val result = repository.getZonesByBoundingBoxV3(provider, modalityType, increasedLatLngBounds, zoomLevel)
        // Failures are returned but not cached, so the next call tries the network again.
        if (result.isSuccess) {
            repository.storeFetchedZonesV3(provider, modalityType, increasedLatLngBounds, zoomLevel, result.getOrThrow())
        }

        return result
    }
}
