/*
 * Builds the Retrofit client for the trip-monitoring backend, which sends requests through the
 * given OkHttp client and converts bodies with the shared Gson. The environment overload only
 * picks a base URL and then hands off to the URL overload, which can also be called directly with
 * any base URL.
 */
package nl.ns.android.service.backendapis.trajectbewaking;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import nl.ns.android.trajectbewaking.service.TrajectBewakingApiService;
import nl.ns.framework.network.environment.Environment;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrajectBewakingApiConfiguration {

    public static final String PRODUCTION_URL = "https://trips.example";
    public static final String ACC_URL = "https://trips-acc.example";
    public static final Gson GSON = new Gson();

    @NonNull
    public static TrajectBewakingApiService create(Environment environment, OkHttpClient client) {
        String url;

        // Dynamic environments build their own base URL with the "/trip-monitoring/" path, and
        // acceptance is matched by identity against its singleton. Any other environment, null
        // included, falls through to the production URL.
        if (environment instanceof Environment.Dynamic) {
            url = ((Environment.Dynamic) environment).apiBaseUrl("/trip-monitoring/");
        } else if (environment == Environment.Acceptance.INSTANCE) {
            url = ACC_URL;
        } else {
            url = PRODUCTION_URL;
        }

        return create(client, url);
    }

    /**
     * Retrofit's builder throws when the URL cannot be parsed as an HTTP URL, so a bad URL fails
     * here and not at the first request.
     */
    public static TrajectBewakingApiService create(OkHttpClient client, String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build()
                .create(TrajectBewakingApiService.class);
    }

}
