/*
 * Builds the CommonApiService Retrofit client. It uses the local test URL only for
 * Environment.TEST and the shared production URL otherwise. Gson reads DateTime fields through
 * CommonApiDateTimeDeserializer, and observables subscribe on the io scheduler.
 */
package nl.ns.android.service.backendapis.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hirondelle.date4j.DateTime;

import nl.ns.android.configuration.environments.Environment;
import nl.ns.android.service.common.CommonApiService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

/**
 * Serves as a factory for creating {@link CommonApiService} instances.
 */
public final class CommonApiRxConfig {
    public static final String PROD_BASE_URL =
            "https://shared-api.example";

    public static final String TEST_BASE_URL =
            "http://localhost:8081";

    public static CommonApiService create(final Environment environment, final OkHttpClient okHttpClient) {
        // Every environment except TEST, including acceptance, goes to the production base URL.
        String baseUrl = environment == Environment.TEST ? TEST_BASE_URL : PROD_BASE_URL;

        // Without this adapter Gson could not build date4j DateTime fields from the API's
        // timestamp strings.
        Gson gson = new GsonBuilder()
                // DateTime
                .registerTypeAdapter(DateTime.class, new CommonApiDateTimeDeserializer())
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(CommonApiService.class);
    }
}
