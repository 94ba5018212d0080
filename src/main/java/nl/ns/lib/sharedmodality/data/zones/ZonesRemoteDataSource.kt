/*
 * Turns a LatLngBounds into the zone service's query arguments, rounding each corner coordinate
 * before the request and returning the response unchanged.
 */
package nl.ns.lib.sharedmodality.data.zones

import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.framework.coordinates.roundToDmPrecision
import nl.ns.lib.sharedmodality.data.zones.network.response.GetZonesResponseV3

internal class ZonesRemoteDataSource(
    private val zonesApiService: ZonesApiService
) {

    suspend fun getZonesForBoundingBoxV3(
        provider: String,
        modalityType: String,
        latLngBounds: LatLngBounds,
        zoomLevel: Int
    ): GetZonesResponseV3 {
        // Each coordinate is rounded on its own, so bounds differing only below that precision
        // produce identical requests; errors from the service propagate to the caller.
        return zonesApiService.getZonesForBoundingBoxV3(
            provider = provider,
            southWestLat = latLngBounds.southWest.latitude.roundToDmPrecision(),
            southWestLng = latLngBounds.southWest.longitude.roundToDmPrecision(),
            northEastLat = latLngBounds.northEast.latitude.roundToDmPrecision(),
            northEastLng = latLngBounds.northEast.longitude.roundToDmPrecision(),
            zoomLevel = zoomLevel
        )
    }
}
