/*
 * Declares the Retrofit endpoints of the travel-information backend, each returning an RxJava
 * Single that emits one parsed response or an error: departures and arrivals for a station by UIC
 * code and language, and details of one journey.
 */
package nl.ns.android.service.backendapis.reisinfo;

import io.reactivex.Single;

import nl.ns.android.service.backendapis.reisinfo.domain.arrivals.ArrivalsResponse;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.Journey;
import nl.ns.lib.authentication.data.network.response.auth.Representation;
import nl.ns.lib.departures.domain.train.DeparturesResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReisInfoApiService {

    @GET("api/v2/departures")
    Single<DeparturesResponse> getDepartureTimes(@Query("uicCode") String uicCode, @Query("lang") String lang);

    @GET("api/v2/arrivals")
    Single<ArrivalsResponse> getArrivalTimes(@Query("uicCode") String uicCode, @Query("lang") String lang);

    @SuppressWarnings("squid:S107")
    @GET("api/v2/journey")
    Single<Representation<Journey>> getJourneyDetails(
            @Query("id") String trainId,
            @Query("train") String train,
            @Query("dateTime") String date,
            @Query("lang") String lang,
            @Query("departureUicCode") String departureUicCode,
            @Query("arrivalUicCode") String arrivalUicCode,
            @Query("transferUicCode") String transferUicCode);
}
