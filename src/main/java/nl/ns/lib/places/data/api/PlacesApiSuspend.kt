/*
 * Declares coroutine Retrofit calls for places: one fetches a single place addressed by type and
 * id path segments, while the other four all query v2/places and differ only in parameters,
 * covering station listings, nearby places, free-text search with a session token header, and
 * reverse geocoding by coordinates. Every call returns a nullable body.
 */
package nl.ns.lib.places.data.api

import nl.ns.lib.places.data.model.autocomplete.AutoCompleteDetailsResponse
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteResponse
import nl.ns.lib.places.data.model.details.PlacesResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Used both as the query key in getPlaces and inside the fixed URL of getPlacesNearby, so the two
 * always send the same parameter name.
 */
private const val PLATFORM = "platforms"
/**
 * Gives getPlacesNearby a fixed platforms=android query, since that call takes no platforms
 * argument.
 */
private const val PLATFORM_ANDROID = "android"

internal interface PlacesApiSuspend {

    /**
     * Retrofit URL-encodes path values by default, so type and id each stay within one path
     * segment.
     */
    @GET("v2/places/{type}/{id}")
    suspend fun getPlace(
        @Path("type") type: String,
        @Path("id") id: String
    ): AutoCompleteDetailsResponse?

    @GET("v2/places")
    suspend fun getPlaces(
        @Query("type") type: List<String>,
        @Query("station_code") stationCode: String,
        @Query("view") view: String,
        @Query("screen-density") density: String,
        @Query(PLATFORM) platforms: String,
        @Query("moment") moment: String?
    ): PlacesResponse?

    @GET("v2/places?$PLATFORM=$PLATFORM_ANDROID")
    suspend fun getPlacesNearby(
        @Query("type") types: List<String>,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("radius") radius: Int,
        @Query("limit") limit: Int
    ): AutoCompleteResponse?

    @GET("v2/places")
    suspend fun searchPlaces(
        @Query("q") query: String?,
        @Query("type") types: List<String>?,
        @Header("X-Session-Token") sessionToken: String
    ): AutoCompleteResponse?

    @GET("v2/places")
    suspend fun reverseGeocode(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("type") type: String?
    ): AutoCompleteResponse?
}
