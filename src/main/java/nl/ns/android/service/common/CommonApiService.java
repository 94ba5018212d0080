/*
 * Fetches weather for a coordinate and a time string; the path has no leading slash, so it
 * resolves relative to the Retrofit base URL's path.
 */
package nl.ns.android.service.common;

import nl.ns.android.service.common.domain.WeatherResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonApiService {
    @GET("api/v2/weather")
    Observable<WeatherResponse> getWeather(@Query("lat") double latitude, @Query("lon") double longitude, @Query("time") String time);
}
