/*
 * Declares the data source behind the map. It offers suspending fetches of filters, and of
 * locations inside a south-west/north-east box at a zoom level, and both are told which modalities
 * are disabled. It also stores and reads the last map position without suspending, and exposes
 * nearby points of interest as a flow fed by updateNearbyPointsOfInterest.
 */
package nl.ns.welnetia.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.welnetia.domain.model.WelneTiaFilter
import nl.ns.welnetia.domain.model.WelneTiaLocation
import nl.ns.welnetia.domain.model.WelneTiaLocations

internal interface WelneTiaRepository {
    suspend fun fetchWelneTiaFilters(disabledModalities: List<PlannableModality.Id>): List<WelneTiaFilter>
    suspend fun fetchWelneTiaLocations(
        southWest: LatLng,
        northEast: LatLng,
        zoomLevel: Int,
        filters: List<WelneTiaFilter>,
        disabledModalities: List<PlannableModality.Id>
    ): WelneTiaLocations

    fun getLatestMapLocation(): LatLng?
    fun storeMapLocation(latLng: LatLng)
    fun getActiveNearbyPointsOfInterest(): Flow<List<WelneTiaLocation>>
    fun updateNearbyPointsOfInterest(pointsOfInterest: List<WelneTiaLocation>)
}
