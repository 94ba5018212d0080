/*
 * Declares three Retrofit GET calls on the ReisInfo API, for arrivals, departures and one journey.
 * Each call sends its arguments as query parameters and returns an RxJava Single that emits the
 * parsed response or an error.
 */
package nl.ns.lib.departures.domain;

import io.reactivex.Single;

import nl.ns.lib.data_common.api.Representation;
import nl.ns.lib.departures.domain.train.ArrivalsResponse;
import nl.ns.lib.departures.domain.train.DeparturesResponse;
import nl.ns.lib.departures.domain.trainjourney.Journey;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Interface definition for a service that connects to the ReisInfo API.
 */

public interface ReisInfoApiService {

    @GET("api/v2/arrivals")
    Single<ArrivalsResponse> getArrivalTimes(@Query("uicCode") String uicCode, @Query("lang") String language);

    @GET("api/v2/departures")
    Single<DeparturesResponse> getDepartureTimes(@Query("uicCode") String uicCode, @Query("lang") String language);

    /**
     * Retrofit drops any query parameter passed as null, so callers can send only the identifiers
     * they have, such as a journey id or a train number.
     */
    @GET("api/v2/journey")
    Single<Representation<Journey>> getJourneyDetails(@Query("id") String journeyId, @Query("train") String trainNumber,
                                                      @Query("dateTime") String dateTime, @Query("lang") String language,
                                                      @Query("departureUicCode") String departureUicCode, @Query("arrivalUicCode") String arrivalUicCode,
                                                      @Query("transferUicCode") String transferUicCode);

}
