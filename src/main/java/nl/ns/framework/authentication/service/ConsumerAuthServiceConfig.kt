/*
 * Builds the consumer token service with Retrofit and Gson, and picks its base URL by environment.
 */
package nl.ns.framework.authentication.service

import nl.ns.framework.authentication.network.ConsumerAuthApiService
import nl.ns.framework.network.environment.Environment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the client of the consumer identity server of [Environment].
 */
object ConsumerAuthServiceConfig {

    /**
     * Each call builds a new Retrofit instance on the OkHttpClient it is given.
     */
    @JvmStatic
    fun create(environment: Environment, client: OkHttpClient): ConsumerAuthApiService = Retrofit.Builder()
        .baseUrl(baseUrl(environment))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ConsumerAuthApiService::class.java)

    /**
     * The fixed URLs end in "/oauth/" and the dynamic one ends in "/oauth2/consumer/". The
     * trailing slash lets the relative "token" and "revoke" paths append after it.
     */
    private fun baseUrl(environment: Environment): String = when (environment) {
        Environment.Production -> "https://loginapi.rail.example/oauth/"
        Environment.Acceptance -> "https://loginapi.acceptatie.rail.example/oauth/"
        Environment.Test -> "https://loginapitest.rail.example/oauth/"
        is Environment.Dynamic -> environment.apiBaseUrl("/oauth2/consumer/")
    }
}
