/*
 * Fetches filters and locations from WelneTiaApiService, sending the same fixed, comma-joined
 * capability string as appVersionCapabilities on both calls. For a location request, the
 * coordinates of each corner are rounded with roundToDmPrecision and the FilterId objects are
 * reduced to their raw values before the call goes out.
 */
package nl.ns.lib.welnetia.data.datasource

import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.coordinates.roundToDmPrecision
import nl.ns.lib.welnetia.data.api.WelneTiaApiService
import nl.ns.lib.welnetia.data.models.WelneTiaFilterResponse
import nl.ns.lib.welnetia.data.models.WelneTiaLocationResponse
import nl.ns.lib.welnetia.domain.model.FilterId

class WelneTiaRemoteDataSourceImpl(private val welneTiaApiService: WelneTiaApiService) : WelneTiaRemoteDataSource {
    /**
     * The joinToString call builds a single comma-separated string, for example
     * "DLF-Dott,DLS-Check,…", once when the instance is created.
     */
    private val defaultFilters =
        listOf(
            "DLF-Dott",
            "DLS-Check",
            "DLA-GreenWheels",
            "PRK-MoveYou"
        ).joinToString(",")

    override suspend fun getWelneTiaFilters(): List<WelneTiaFilterResponse> =
        welneTiaApiService.getWelneTiaFilters(defaultFilters)

    /**
     * Each LatLng is split into latitude and longitude and mapped onto minLat/minLng and
     * maxLat/maxLng, with southWest taken as the minimum corner.
     */
    override suspend fun getWelneTiaLocations(
        southWest: LatLng,
        northEast: LatLng,
        zoomLevel: Int,
        filters: List<FilterId>
    ): WelneTiaLocationResponse = welneTiaApiService.getWelneTiaLocations(southWest.latitude.roundToDmPrecision(), southWest.longitude.roundToDmPrecision(),
        northEast.latitude.roundToDmPrecision(), northEast.longitude.roundToDmPrecision(), zoomLevel,
        filters.map(FilterId::value), defaultFilters)
}
