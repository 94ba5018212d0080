/*
 * Serves filter and location data from the remote data source, mapped into domain models. It also
 * keeps two pieces of in-memory state: the last stored map position and the current list of nearby
 * points of interest. Both last only as long as this instance and start out empty.
 */
package nl.ns.lib.welnetia.data.repository

import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.welnetia.data.datasource.WelneTiaRemoteDataSource
import nl.ns.lib.welnetia.data.mappers.WelneTiaLocationResponseMapper
import nl.ns.lib.welnetia.data.mappers.WelneTiaMessageResponseMapper
import nl.ns.lib.welnetia.data.mappers.map
import nl.ns.lib.welnetia.domain.model.FilterId
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaLocations
import nl.ns.lib.welnetia.domain.repository.WelneTiaRepository

class WelneTiaRepositoryImpl(
    private val welneTiaRemoteDataSource: WelneTiaRemoteDataSource,
    private val nearbyMyMessageResponseMapper: WelneTiaMessageResponseMapper,
    private val nearbyMyLocationResponseMapper: WelneTiaLocationResponseMapper,
) : WelneTiaRepository {

    /**
     * Stays null until storeMapLocation is first called; getLatestMapLocation returns whatever
     * value was stored last.
     */
    private var mapLocation: LatLng? = null
    private val pointsOfInterest = MutableStateFlow<List<WelneTiaLocation>>(emptyList())

    override suspend fun fetchWelneTiaFilters(): List<WelneTiaFilter> =
        welneTiaRemoteDataSource.getWelneTiaFilters().map { it.map() }

    override suspend fun fetchWelneTiaLocations(
        southWest: LatLng,
        northEast: LatLng,
        zoomLevel: Int,
        filters: List<FilterId>,
    ): WelneTiaLocations {
        val response = welneTiaRemoteDataSource.getWelneTiaLocations(
            southWest,
            northEast,
            zoomLevel,
            filters,
        )
        // Messages and locations are converted separately with their own mappers, and map keeps
        // the order of each list.
        val messages = response.messages.map { nearbyMyMessageResponseMapper.map(it) }
        val locations = response.locations.map { nearbyMyLocationResponseMapper.map(it) }
        return WelneTiaLocations(
            messages,
            locations,
        )
    }

    override fun getLatestMapLocation(): LatLng? = mapLocation

    override fun storeMapLocation(latLng: LatLng) {
        mapLocation = latLng
    }

    override fun updateNearbyPointsOfInterest(pointsOfInterest: List<WelneTiaLocation>) {
        // Assigning value replaces the whole list, and StateFlow collectors are not notified if
        // the new list equals the current one.
        this.pointsOfInterest.value = pointsOfInterest
    }

    /**
     * Returns the mutable flow itself, so callers can also write to it directly, bypassing
     * updateNearbyPointsOfInterest.
     */
    override fun getActiveNearbyPointsOfInterest(): MutableStateFlow<List<WelneTiaLocation>> {
        return pointsOfInterest
    }
}
