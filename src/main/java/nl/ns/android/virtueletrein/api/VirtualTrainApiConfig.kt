/*
 * Builds the Retrofit service for the virtual train API and holds a Gson that is created once on
 * first use and deserializes Vehicle.VehicleType with VehicleTypeDeserializer. create appends
 * "api/" to the environment's base URL, so the service's relative v1/ paths resolve beneath it.
 */
package nl.ns.android.virtueletrein.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import nl.ns.android.activity.spoorkaart.service.Vehicle
import nl.ns.android.activity.spoorkaart.service.VehicleTypeDeserializer
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object VirtualTrainApiConfig {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads of gson still build
     * only one instance.
     */
    private val gsonLazy = lazy { createGson() }

    val gson: Gson
        get() = gsonLazy.value

    private fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Vehicle.VehicleType::class.java, VehicleTypeDeserializer())
            .create()
    }

    fun create(environment: Environment, client: OkHttpClient): VirtueleTreinApiService {
        return Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.VirtualTrain) + "api/")
            .client(client)
            .addConverterFactory(
                GsonConverterFactory.create(),
            )
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()),
            )
            .build()
            .create(VirtueleTreinApiService::class.java)
    }
}
