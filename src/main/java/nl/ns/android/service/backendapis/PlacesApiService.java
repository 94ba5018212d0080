/*
 * Declares the Retrofit endpoints of the places API; each method returns an Observable that makes
 * its request when subscribed. Every method except getDetails uses the same api/v2/places path,
 * and they differ only in their query parameters and in whether the body is parsed as Formules or
 * AutoCompleteResponse.
 */
package nl.ns.android.service.backendapis;

import java.util.List;

import nl.ns.android.activity.stations.domein.Formules;
import nl.ns.android.request.autocomplete.AutoCompleteDetailsResponse;
import nl.ns.android.request.autocomplete.AutoCompleteResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PlacesApiService {

    /**
     * Both values are put into the path, and Retrofit URL-encodes them by default.
     */
    @GET("api/v2/places/{type}/{id}")
    Observable<AutoCompleteDetailsResponse> getDetails(@Path("type") String type, @Path("id") String id);

    @GET("api/v2/places")
    Observable<Formules> getPlaces(
            @Query("type") List<String> types,
            @Query("station_code") String stationCode,
            @Query("view") String view,
            @Query("screen-density") String screenDensity,
            @Query("platforms") String platforms,
            @Query("moment") String moment
    );

    @GET("api/v2/places")
    Observable<AutoCompleteResponse> reverseGeocode(
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("type") String type
    );

    @GET("api/v2/places")
    Observable<Formules> searchFormules(
            @Query("type") List<String> types,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("radius") int radius,
            @Query("limit") int limit,
            @Query("screen-density") String screenDensity,
            @Query("platforms") String platforms
    );

    @GET("api/v2/places")
    Observable<AutoCompleteResponse> searchLocations(
            @Query("type") List<String> types,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("radius") int radius,
            @Query("limit") int limit,
            @Query("screen-density") String density,
            @Query("platforms") String platforms
    );

    /**
     * This text-search overload differs from the coordinate search by its parameter list, and it
     * sends the session token as a request header rather than as a query parameter.
     */
    @GET("api/v2/places")
    Observable<AutoCompleteResponse> searchLocations(
            @Query("type") List<String> types,
            @Query("q") String query,
            @Header("X-session-token") String sessionToken
    );
}
