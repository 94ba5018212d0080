/*
 * Builds the Retrofit service for the virtual train API, picking the base URL from the
 * environment. It also offers a Gson, built on first use, that parses Vehicle.VehicleType with a
 * custom deserializer. The static create does not use that Gson: its converter is a default Gson,
 * and RxJava calls run on the io scheduler.
 */
package nl.ns.android.virtueletrein.api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import nl.ns.android.activity.spoorkaart.service.Vehicle;
import nl.ns.android.activity.spoorkaart.service.VehicleTypeDeserializer;
import nl.ns.framework.network.environment.Environment;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class VirtueleTreinApiConfig {

    public static final String VIRTUAL_TRAIN_URL = "train-api.example";

    private Gson gson;

    @NonNull
    public static VirtueleTreinApiService create(Environment environment, OkHttpClient okHttpClient) {
        final String virtualTrainApiBaseUrl;
        // A dynamic environment derives its own base URL through apiBaseUrl with the virtual-train
        // path. Acceptance uses a fixed host, and any other environment falls back to
        // VIRTUAL_TRAIN_URL.
        if (environment instanceof Environment.Dynamic) {
            virtualTrainApiBaseUrl = ((Environment.Dynamic) environment).apiBaseUrl("/virtual-train/");
        } else if (environment == Environment.Acceptance.INSTANCE) {
            virtualTrainApiBaseUrl = "https://train-api-acc.example";
        } else {
            virtualTrainApiBaseUrl = "https://" + VIRTUAL_TRAIN_URL;
        }
        return new Retrofit.Builder()
            .baseUrl(virtualTrainApiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(VirtueleTreinApiService.class);
    }

    @NonNull
    public Gson getGson() {
        // Built on the first call and then reused by later calls on the same instance.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Vehicle.VehicleType.class, new VehicleTypeDeserializer())
                    .create();
        }
        return gson;
    }

}
