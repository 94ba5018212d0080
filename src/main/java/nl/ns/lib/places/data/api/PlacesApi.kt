/*
 * Declares the places service's HTTP endpoints as Retrofit suspend calls, all under v2/places.
 * Free-text search, nearby search and reverse geocoding share the autocomplete response shape.
 * Station places and single-place lookups each have their own response type.
 */
package nl.ns.lib.places.data.api

import nl.ns.lib.places.data.model.autocomplete.AutoCompleteDetailsResponse
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteResponse
import nl.ns.lib.places.data.model.details.PlacesResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PlacesApi {
    /**
     * The session token goes in a header. A null query or type list leaves that parameter out of
     * the URL.
     */
    @GET("v2/places")
    suspend fun searchPlaces(
        @Query("q") query: String?,
        @Query("type") types: List<String>?,
        @Header("X-Session-Token") sessionToken: String,
    ): AutoCompleteResponse

    /**
     * Only this call declares a nullable result.
     */
    @GET("v2/places")
    suspend fun getPlaces(
        @Query("type") type: List<String>,
        @Query("station_code") stationCode: String,
        @Query("view") view: String,
        @Query("screen-density") density: String,
        @Query("platforms") platforms: String,
        @Query("moment") moment: String?,
    ): PlacesResponse?

    @GET("v2/places?platforms=android")
    suspend fun getPlacesNearby(
        @Query("type") types: List<String>,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("radius") radius: Int,
        @Query("limit") limit: Int,
    ): AutoCompleteResponse

    @GET("v2/places")
    suspend fun reverseGeocode(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("type") type: String?,
    ): AutoCompleteResponse

    /**
     * Type and id are path segments rather than query parameters.
     */
    @GET("v2/places/{type}/{id}")
    suspend fun getPlace(
        @Path("type") type: String,
        @Path("id") id: String,
    ): AutoCompleteDetailsResponse
}
