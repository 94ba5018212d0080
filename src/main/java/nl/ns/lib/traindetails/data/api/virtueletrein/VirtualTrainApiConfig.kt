/*
 * Builds the Retrofit proxy for the virtual train service and exposes a lazily created Gson with a
 * custom VehicleType deserializer. The Retrofit client parses bodies with a default
 * GsonConverterFactory and subscribes RxJava return types such as Single on the IO scheduler.
 */
package nl.ns.lib.traindetails.data.api.virtueletrein

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import kotlin.Lazy
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.traindetails.data.model.vehicle.VehicleType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Configuration for create the Retrofit API for fetching virtualtrain model.
 */
internal object VirtualTrainApiConfig {

    /**
     * Gson is used for parsing json. Custom type adapters are registered for some classes
     */
    private val gsonLazy: Lazy<Gson> = lazy {
        // Runs on the first read of gson and is reused afterwards; Kotlin's default lazy is
        // synchronized, so concurrent first reads build a single instance.
        createGson()
    }

    private fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(VehicleType::class.java, VehicleTypeDeserializer())
            .create()
    }

    val gson: Gson
        get() = gsonLazy.value

    /**
     * Retrofit requires a base URL ending in a slash, and the appended "api/" makes relative
     * endpoint paths resolve under that segment.
     */
    fun create(environment: Environment, client: OkHttpClient): VirtueleTreinApiService =
        Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.VirtualTrain) + "api/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(VirtueleTreinApiService::class.java)
}
