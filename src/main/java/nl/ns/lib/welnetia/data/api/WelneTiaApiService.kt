/*
 * Declares the Retrofit endpoints for fetching filters and the locations within a map bounding
 * box. Both are suspend calls that return the parsed response bodies.
 */
package nl.ns.lib.welnetia.data.api

import nl.ns.lib.welnetia.data.models.WelneTiaFilterResponse
import nl.ns.lib.welnetia.data.models.WelneTiaLocationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WelneTiaApiService {
    /**
     * Retrofit leaves out a null appVersionCapabilities, and enableSubfilters is sent as false
     * unless the caller passes true.
     */
    @GET("v2/welnetia/filters")
    suspend fun getWelneTiaFilters(
        @Query("appVersionCapabilities") appVersionCapabilities: String?,
        @Query("enableSubfilters") enableSubfilters: Boolean = false
    ): List<WelneTiaFilterResponse>

    /**
     * Retrofit repeats filterTypes once for each list element, and the two corners of the box
     * become the min and max query values.
     */
    @GET("v4/welnetia")
    suspend fun getWelneTiaLocations(
        @Query("minLat") southWestLat: Double,
        @Query("minLng") southWestLng: Double,
        @Query("maxLat") northEastLat: Double,
        @Query("maxLng") northEastLng: Double,
        @Query("zoomLevel") zoomLevel: Int,
        @Query("filterTypes") filters: List<String>,
        @Query("appVersionCapabilities") appVersionCapabilities: String? = null
    ): WelneTiaLocationResponse
}
