/*
 * Domain access for filters and for locations in a map box, plus a stored last map position and a
 * stream of nearby points of interest.
 */
package nl.ns.lib.welnetia.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.welnetia.domain.model.FilterId
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaLocations

interface WelneTiaRepository {
    suspend fun fetchWelneTiaFilters(): List<WelneTiaFilter>

    suspend fun fetchWelneTiaLocations(
        southWest: LatLng,
        northEast: LatLng,
        zoomLevel: Int,
        filters: List<FilterId>,
    ): WelneTiaLocations

    /**
     * Nullable, so callers must handle having no stored position.
     */
    fun getLatestMapLocation(): LatLng?

    fun storeMapLocation(latLng: LatLng)

    fun getActiveNearbyPointsOfInterest(): Flow<List<WelneTiaLocation>>

    fun updateNearbyPointsOfInterest(pointsOfInterest: List<WelneTiaLocation>)
}
