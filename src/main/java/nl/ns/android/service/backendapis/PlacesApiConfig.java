/*
 * Builds a Retrofit client for the places API whose calls return RxJava observables. The
 * environment overload picks the production URL only for Environment.PRODUCTION and the acceptance
 * URL for any other value, then delegates to the full overload with the io scheduler. That
 * overload combines a Gson instance with a custom Type deserializer, the given OkHttp client and
 * the chosen subscribe scheduler.
 */
package nl.ns.android.service.backendapis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import nl.ns.android.configuration.environments.Environment;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.android.request.autocomplete.TypeDeserializer;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class PlacesApiConfig {

    public static final String ACC_URL = "https://poi-acc.example/";
    public static final String PROD_URL = "https://poi.example/";

    public static PlacesApiService createRx(final Environment environment, final OkHttpClient okHttpClient) {
        String baseUrl = Environment.PRODUCTION == environment ? PROD_URL : ACC_URL;
        return createRx(okHttpClient, baseUrl, Schedulers.io());
    }

    public static PlacesApiService createRx(final OkHttpClient okHttpClient, final String url, final Scheduler subscribeOnScheduler) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Type.class, new TypeDeserializer())
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(subscribeOnScheduler))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(PlacesApiService.class);
    }
}
