/*
 * Remote calls returning raw response models: all filters, and the locations inside a map box for
 * a zoom level and the chosen filters.
 */
package nl.ns.lib.welnetia.data.datasource

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.welnetia.data.models.WelneTiaFilterResponse
import nl.ns.lib.welnetia.data.models.WelneTiaLocationResponse
import nl.ns.lib.welnetia.domain.model.FilterId

interface WelneTiaRemoteDataSource {
    suspend fun getWelneTiaFilters(): List<WelneTiaFilterResponse>

    suspend fun getWelneTiaLocations(
        southWest: LatLng,
        northEast: LatLng,
        zoomLevel: Int,
        filters: List<FilterId>,
    ): WelneTiaLocationResponse
}
