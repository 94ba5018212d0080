/*
 * Retrofit endpoints for the places search, each returning an unexecuted Call of
 * AutoCompleteResponse.
 */
package nl.ns.android.activity.autosuggest.service;

import java.util.List;

import nl.ns.android.request.autocomplete.AutoCompleteResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AutoSuggestApi {

    /**
     * Retrofit sends each entry of the list as its own repeated type query parameter.
     */
    @GET("api/v2/places")
    Call<AutoCompleteResponse> searchLocations(
            @Query("type") List<String> filter, @Query("lat") double lat, @Query("lng") double lng,
            @Query("radius") int result, @Query("limit") int limit, @Query("screen-density") String density,
            @Query("platforms") String platforms
    );

    /**
     * The leading slash makes Retrofit resolve this path against the host root rather than the
     * base URL's path.
     */
    @GET("/api/v2/places")
    Call<AutoCompleteResponse> searchForAddresses(@Query("q") String currentRequest, @Query("type") String validAddressFilters);
}
