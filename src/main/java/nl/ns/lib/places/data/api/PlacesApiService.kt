/*
 * Declares two Retrofit GET calls on v2/places, each emitting one PlacesResponse through an RxJava
 * Single; one selects by station code and view, the other by a lat/lng radius and limit.
 */
package nl.ns.lib.places.data.api

import io.reactivex.Single
import nl.ns.lib.places.data.model.details.PlacesResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface PlacesApiService {

    /**
     * Retrofit leaves null query values out of the URL, so nullable arguments are simply not sent.
     */
    @GET("v2/places")
    fun getPlaces(
        @Query("type") types: List<String>,
        @Query("station_code") stationCode: String?,
        @Query("view") view: String?,
        @Query("screen-density") density: String?,
        @Query("platforms") platforms: String?,
        @Query("moment") moment: String?
    ): Single<PlacesResponse>

    /**
     * Each entry in types is sent as its own repeated type parameter.
     */
    @GET("v2/places")
    fun searchPlaces(
        @Query("type") types: List<String>,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("radius") radius: Int,
        @Query("limit") limit: Int,
        @Query("screen-density") density: String?,
        @Query("platforms") platforms: String?
    ): Single<PlacesResponse>
}
