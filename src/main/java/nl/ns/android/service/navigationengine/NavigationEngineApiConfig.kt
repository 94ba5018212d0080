/*
 * Builds the Retrofit service for the navigation engine from the environment's planner base URL
 * and the caller's OkHttp client, with Gson converting bodies; every call creates a new Retrofit
 * instance.
 */
package nl.ns.android.service.navigationengine

import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NavigationEngineApiConfig {

    @JvmStatic
    fun create(environment: Environment, client: OkHttpClient): NavigationEngineApiService =
        Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Planner))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NavigationEngineApiService::class.java)
}
