/*
 * Fetches filters and map locations from the remote data source and converts each response item to
 * a domain model through the matching injected mapper. It also keeps two pieces of in-memory
 * state: the last map position, written by storeMapLocation and read through latestMapLocation,
 * and the nearby points of interest, pushed in by updateNearbyPointsOfInterest and exposed as a
 * state flow. The fetch methods never write that state, so callers must store results themselves.
 */
package nl.ns.welnetia.data.repository

import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.welnetia.data.datasource.WelneTiaRemoteDataSource
import nl.ns.welnetia.data.mappers.WelneTiaFilterResponseMapper
import nl.ns.welnetia.data.mappers.WelneTiaLocationResponseMapper
import nl.ns.welnetia.data.mappers.WelneTiaMessageResponseMapper
import nl.ns.welnetia.domain.model.WelneTiaFilter
import nl.ns.welnetia.domain.model.WelneTiaLocation
import nl.ns.welnetia.domain.model.WelneTiaLocations
import nl.ns.welnetia.domain.repository.WelneTiaRepository

internal class WelneTiaRepositoryImpl(
    private val welneTiaRemoteDataSource: WelneTiaRemoteDataSource,
    private val welneTiaFilterResponseMapper: WelneTiaFilterResponseMapper,
    private val nearbyMyMessageResponseMapper: WelneTiaMessageResponseMapper,
    private val nearbyMyLocationResponseMapper: WelneTiaLocationResponseMapper,
) : WelneTiaRepository {
    /**
     * Stays null until storeMapLocation is first called, and nothing here clears it afterwards.
     */
    private var storedMapLocation: LatLng? = null
    override val latestMapLocation: LatLng?
        get() = storedMapLocation
    /**
     * Starts as an empty list; each update replaces the whole list, and a StateFlow emits nothing
     * when the new list equals the current one.
     */
    override val activeNearbyPointsOfInterest: MutableStateFlow<List<WelneTiaLocation>> = MutableStateFlow(emptyList())

    override suspend fun fetchWelneTiaFilters(
        disabledModalities: List<PlannableModality.Id>
    ): List<WelneTiaFilter> {
        return welneTiaRemoteDataSource.getWelneTiaFilters(disabledModalities).map { welneTiaFilterResponseMapper.map(it) }
    }

    override suspend fun fetchWelneTiaLocations(
        southWest: LatLng,
        northEast: LatLng,
        zoomLevel: Int,
        filters: List<WelneTiaFilter>,
        disabledModalities: List<PlannableModality.Id>,
    ): WelneTiaLocations {
        val response = welneTiaRemoteDataSource.getWelneTiaLocations(southWest, northEast, zoomLevel, filters, disabledModalities)
        // Messages and locations are mapped as two separate lists, each keeping the response
        // order.
        return WelneTiaLocations(
            response.messages.map { nearbyMyMessageResponseMapper.map(it) },
            response.locations.map { nearbyMyLocationResponseMapper.map(it) }
        )
    }

    override fun updateNearbyPointsOfInterest(pointsOfInterest: List<WelneTiaLocation>) {
        activeNearbyPointsOfInterest.value = pointsOfInterest
    }

    override fun storeMapLocation(latLng: LatLng) {
        storedMapLocation = latLng
    }
}
