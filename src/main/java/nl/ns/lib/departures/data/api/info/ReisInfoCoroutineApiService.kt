/*
 * Declares the Retrofit endpoints for departures and journey details as suspend functions, so
 * callers get the parsed body inside a coroutine.
 */
package nl.ns.lib.departures.data.api.info

import nl.ns.framework.network.model.Representation
import nl.ns.lib.departures.domain.train.DeparturesResponse
import nl.ns.lib.departures.domain.trainjourney.Journey
import retrofit2.http.GET
import retrofit2.http.Query

interface ReisInfoCoroutineApiService {

    /**
     * The station is chosen by its UIC code passed as a string; a null parameter is left out of
     * the query.
     */
    @GET("api/v2/departures")
    suspend fun getDepartureTimes(@Query("uicCode") uicCode: String?, @Query("lang") language: String?):
            DeparturesResponse

    /**
     * Only trainNumber is non-null, so it is always sent; the parsed journey comes back wrapped in
     * Representation.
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
