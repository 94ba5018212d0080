/*
 * Declares Retrofit suspend calls for departures at a station and for the details of one journey.
 * Both return nullable bodies. In the journey call only trainNumber is non-nullable, so it is
 * always sent.
 */
package nl.ns.android.service.backendapis.reisinfo

import nl.ns.android.service.backendapis.reisinfo.domain.journey.Journey
import nl.ns.lib.authentication.data.network.response.auth.Representation
import nl.ns.lib.departures.domain.train.DeparturesResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ReisInfoCoroutineApiService {
    /**
     * Retrofit drops a null uicCode or lang from the query instead of sending an empty value.
     */
    @GET("api/v2/departures")
    suspend fun getDepartureTimes(
        @Query("uicCode") uicCode: String?,
        @Query("lang") language: String?
    ): DeparturesResponse?

    @GET("api/v2/journey")
    suspend fun getJourneyDetails(
        @Query("id") journeyDetailRef: String?,
        @Query("train") trainNumber: String,
        @Query("dateTime") dateTime: String?,
        @Query("lang") language: String?,
        @Query("departureUicCode") departureUicCode: String?,
        @Query("arrivalUicCode") arrivalUicCode: String?,
        @Query("transferUicCode") transferUicCode: String?
    ): Representation<Journey>?
}
