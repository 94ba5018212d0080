/*
 * Repository that pairs a remote zones call with an in-memory store of the last fetched area per
 * key. Network responses are mapped to the domain model, and any thrown error is wrapped in a
 * failed Result rather than propagated. Reading and storing cached areas pass straight through to
 * the in-memory source, with no network involved.
 */
package nl.ns.lib.sharedmodality.zones

import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.sharedmodality.data.zones.ZonesRemoteDataSource
import nl.ns.lib.sharedmodality.data.zones.network.mapper.ZonesSpecificationMapperV3
import nl.ns.lib.sharedmodality.domain.zones.SharedModalityZonesRepository
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesFetchingData
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesSpecificationV3

internal class SharedModalityZonesRepositoryImpl(
    private val zonesRemoteDataSource: ZonesRemoteDataSource,
    private val boundingBoxInMemoryDataSource: ZonesFetchingDataInMemoryDataSource
) : SharedModalityZonesRepository {

    override fun getFetchedZonesV3(
        provider: String,
        modalityType: String,
        zoomLevel: Int
    ): ZonesFetchingData? {
        return boundingBoxInMemoryDataSource.get(provider, modalityType, zoomLevel)
    }

    override suspend fun getZonesByBoundingBoxV3(
        provider: String,
        modalityType: String,
        latLngBounds: LatLngBounds,
        zoomLevel: Int
    ): Result<ZonesSpecificationV3> {
        // Both the network call and the mapping sit inside the try, so an error while mapping also
        // becomes a failure Result.
        return try {
            val response = zonesRemoteDataSource.getZonesForBoundingBoxV3(provider, modalityType, latLngBounds, zoomLevel)
            val specification = with(ZonesSpecificationMapperV3) { response.map() }
            Result.success(specification)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    override fun storeFetchedZonesV3(
        provider: String,
        modalityType: String,
        newBoundingBox: LatLngBounds,
        zoomLevel: Int,
        zonesSpecification: ZonesSpecificationV3
    ) {
        boundingBoxInMemoryDataSource.store(provider, modalityType, newBoundingBox, zoomLevel, zonesSpecification)
    }
}
