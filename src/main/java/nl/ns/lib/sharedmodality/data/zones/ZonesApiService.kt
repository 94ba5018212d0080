/*
 * Retrofit declaration for fetching a provider's zones inside a bounding box at a map zoom level.
 */
package nl.ns.lib.sharedmodality.data.zones

import nl.ns.lib.sharedmodality.data.zones.network.response.GetZonesResponseV3
import retrofit2.http.GET
import retrofit2.http.Query

interface ZonesApiService {
    /**
     * Southwest corner fills minlat/minlng and northeast fills maxlat/maxlng; as a suspend call it
     * returns the parsed body or throws on failure.
     */
    @GET("v3/zones")
    suspend fun getZonesForBoundingBoxV3(
        @Query("provider") provider: String,
        @Query("minlat") southWestLat: Double,
        @Query("minlng") southWestLng: Double,
        @Query("maxlat") northEastLat: Double,
        @Query("maxlng") northEastLng: Double,
        @Query("zoomLevel") zoomLevel: Int
    ): GetZonesResponseV3
}
