/*
 * Builds the Retrofit service for NSGoApiService on the Maas API gateway, sending calls through
 * the given OkHttp client and reading bodies with Gson.
 */
package nl.ns.lib.nsgo.data.network

import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal fun getNSGoApiService(environment: Environment, httpClient: OkHttpClient): NSGoApiService {
    // Dynamic environments build the URL from the Maas path with apiBaseUrl; every other
    // environment takes its fixed Maas base URL.
    val baseUrl = when (environment) {
        is Environment.Dynamic -> environment.apiBaseUrl(Api.Maas.path)
        else -> environment.baseUrl(Api.Maas)
    }
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(NSGoApiService::class.java)
}
