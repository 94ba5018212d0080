/*
 * Retrofit interface for the map service: one call fetches the available filters, the other
 * fetches locations inside a bounding box at a zoom level. Retrofit leaves a query parameter out
 * of the URL when its value is null.
 */
package nl.ns.welnetia.data.api

import nl.ns.welnetia.data.models.WelneTiaFilterResponse
import nl.ns.welnetia.data.models.WelneTiaLocationResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface WelneTiaApiService {

    @GET("api/v1/welnetia/filters")
    suspend fun getWelneTiaFilters(
        @Query("disabledModalities") disabledModalities: String? = null,
        @Query("appVersionCapabilities") appVersionCapabilities: String? = null
    ): List<WelneTiaFilterResponse>

    /**
     * The southWest and northEast corners map to minLat/minLng and maxLat/maxLng. Each entry of
     * filters becomes its own repeated filterTypes query parameter.
     */
    @GET("api/v2/welnetia")
    suspend fun getWelneTiaLocations(
        @Query("minLat") southWestLat: Double,
        @Query("minLng") southWestLng: Double,
        @Query("maxLat") northEastLat: Double,
        @Query("maxLng") northEastLng: Double,
        @Query("zoomLevel") zoomLevel: Int,
        @Query("filterTypes") filters: List<String>,
        @Query("disabledModalities") disabledModalities: String? = null,
        @Query("appVersionCapabilities") appVersionCapabilities: String? = null
    ): WelneTiaLocationResponse
}
