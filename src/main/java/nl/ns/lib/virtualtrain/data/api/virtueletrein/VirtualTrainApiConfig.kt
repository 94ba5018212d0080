package nl.ns.lib.virtualtrain.data.api.virtueletrein

import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit service and position websocket address of the virtual train API.
 */
internal object VirtualTrainApiConfig {

    /**
     * The trailing "api/" keeps the relative endpoint paths under that segment.
     */
    fun create(environment: Environment, client: OkHttpClient): VirtualTrainApiService =
        Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.VirtualTrain) + "api/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VirtualTrainApiService::class.java)

    /**
     * The vehicle position stream on the same host, over ws(s) instead of http(s).
     */
    fun getWebsocketUrl(environment: Environment): String? =
        environment.baseUrl(Api.VirtualTrain)
            .replaceFirst("https://", "wss://")
            .replaceFirst("http://", "ws://") + "gps/treinen"
}
