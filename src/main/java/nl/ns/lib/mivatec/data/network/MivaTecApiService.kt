/*
 * Retrofit declaration of the trip search call. It is one suspending GET to api/v3/trips whose
 * query parameters come from the arguments and whose headers come from a map passed on each call.
 * The response body is decoded into MivaTecResponse.
 */
package nl.ns.lib.mivatec.data.network

import nl.ns.lib.mivatec.data.network.model.MivaTecResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

internal interface MivaTecApiService {

    /**
     * Retrofit leaves out any query parameter whose argument is null. So passing and lang are sent
     * on every request, while origin, destination and filter values appear only when set. For
     * example, a search by station codes alone sends no originLat, originLng or originName.
     */
    @GET("api/v3/trips")
    suspend fun getMivaTec(
        @Query("fromStation") fromStation: String?,
        @Query("originLat") originLat: Double?,
        @Query("originLng") originLng: Double?,
        @Query("originName") originName: String?,
        @Query("toStation") toStation: String?,
        @Query("destinationLat") destinationLat: Double?,
        @Query("destinationLng") destinationLng: Double?,
        @Query("destinationName") destinationName: String?,
        @Query("viaStation") viaStation: String?,
        @Query("dateTime") dateTime: String?,
        @Query("searchForArrival") searchForArrival: Boolean?,
        @Query("addChangeTime") addChangeTime: Int?,
        @Query("passing") passing: Boolean,
        @Query("firstMileModality") firstMileModalityId: String?,
        @Query("lastMileModality") lastMileModalityId: String?,
        @Query("entireTripModality") entireTripModalityId: String?,
        @Query("disabledTransportModalities") disabledPublicTransportModality: String?,
        @Query("travelAssistance") travelAssistance: Boolean?,
        @Query("localTrainsOnly") localTrainsOnly: Boolean?,
        @Query("searchForAccessibleTrip") searchForAccessibleTrip: Boolean?,
        @Query("excludeHighSpeedTrains") excludeHighSpeedTrains: Boolean?,
        @Query("excludeTrainsWithReservationRequired") excludeTrainsWithReservationRequired: Boolean?,
        @Query("accessibilityEquipment1") accessibilityEquipment1: String?,
        @Query("accessibilityEquipment2") accessibilityEquipment2: String?,
        @Query("context") scrollContext: String?,
        @Query("lang") lang: String,
        @HeaderMap headers: Map<String, String>,
    ): MivaTecResponse
}
