/*
 * Retrofit suspend calls for a station's departures and for one journey's details. Retrofit leaves
 * out a query parameter whose argument is null, so only trainNumber is sent on every journey
 * request.
 */
package nl.ns.lib.departures.domain

import nl.ns.lib.data_common.api.Representation
import nl.ns.lib.departures.domain.train.DeparturesResponse
import nl.ns.lib.departures.domain.trainjourney.Journey
import retrofit2.http.GET
import retrofit2.http.Query

interface ReisInfoCoroutineApiService {

    @GET("api/v2/departures")
    suspend fun getDepartureTimes(
        @Query("uicCode") uicCode: String?,
        @Query("lang") language: String?
    ): DeparturesResponse

    /**
     * Wraps the journey in Representation, while departures come back as a bare
     * DeparturesResponse.
     */
    @GET("api/v2/journey")
    suspend fun getJourneyDetails(
        @Query("id") journeyDetailRef: String?,
        @Query("train") trainNumber: String,
        @Query("dateTime") dateTime: String?,
        @Query("lang") language: String?,
        @Query("departureUicCode") departureUicCode: String?,
        @Query("arrivalUicCode") arrivalUicCode: String?,
        @Query("transferUicCode") transferUicCode: String?,
    ): Representation<Journey>
}
