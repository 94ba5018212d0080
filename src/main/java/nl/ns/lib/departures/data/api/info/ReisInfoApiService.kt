/*
 * A Retrofit interface with three GET endpoints under api/v2. Each returns its body wrapped in
 * Representation.
 */
package nl.ns.lib.departures.data.api.info

import nl.ns.framework.network.model.Representation
import nl.ns.lib.departures.data.model.train.ArrivalsResponse
import nl.ns.lib.departures.data.model.train.DeparturesResponse
import nl.ns.lib.departures.domain.trainjourney.Journey
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit suspend endpoints of the travel information API; each call throws on transport or HTTP
 * errors. Retrofit leaves out a query parameter whose value is null.
 */
interface ReisInfoApiService {

    /**
     * For example, uicCode "123" with a null language sends only ?uicCode=123.
     */
    @GET("api/v2/departures")
    suspend fun getDepartureTimes(@Query("uicCode") uicCode: String?, @Query("lang") language: String?):
            Representation<DeparturesResponse>

    @GET("api/v2/arrivals")
    suspend fun getArrivalTimes(@Query("uicCode") uicCode: String?, @Query("lang") language: String?):
            Representation<ArrivalsResponse>

    /**
     * trainNumber is the only parameter that cannot be null, so "train" is always sent. The
     * journey inside the representation may be null.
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
    ): Representation<Journey?>
}
