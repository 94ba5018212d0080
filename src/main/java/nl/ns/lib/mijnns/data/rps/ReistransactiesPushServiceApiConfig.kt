/*
 * Factories for the push service Retrofit interfaces. Each create method builds a new Retrofit on
 * the environment's push host, using the given client and JSON that ignores unknown keys, and then
 * creates the requested interface.
 */
package nl.ns.lib.mijnns.data.rps

import kotlinx.serialization.json.Json
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the travel registration push services; the client decides which authorization is sent.
 */
object ReistransactiesPushServiceApiConfig {

    /**
     * Uses the same host and converter as the other factories, for the
     * ReistransactiesPushApiService interface.
     */
    fun createService(environment: Environment, simpleLoggingClient: OkHttpClient): ReistransactiesPushApiService =
        createRetrofit(environment, simpleLoggingClient).create(ReistransactiesPushApiService::class.java)

    /**
     * Has the same interface and body as createBusinessAuthService. The OkHttpClient the caller
     * passes is the only difference between the two.
     */
    fun createConsumerAuthService(environment: Environment, simpleLoggingClient: OkHttpClient): TravelRegistrationPushApiService =
        createRetrofit(environment, simpleLoggingClient).create(TravelRegistrationPushApiService::class.java)

    /**
     * Marked internal, unlike the other factories, so only this module can create the
     * consumer-auth registration service.
     */
    internal fun createConsumerAuthRegistrationService(environment: Environment, simpleLoggingClient: OkHttpClient): TravelRegistrationPushConsumerAuthApiService =
        createRetrofit(environment, simpleLoggingClient).create(TravelRegistrationPushConsumerAuthApiService::class.java)

    /**
     * The caller must pass a client set up for business authorization; nothing in this method adds
     * it.
     */
    fun createBusinessAuthService(environment: Environment, simpleLoggingClient: OkHttpClient): TravelRegistrationPushApiService =
        createRetrofit(environment, simpleLoggingClient).create(TravelRegistrationPushApiService::class.java)

    /**
     * A new Retrofit and Json instance on each call, so nothing is shared between the services
     * made here.
     */
    private fun createRetrofit(environment: Environment, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(environment.pushServiceBaseUrl())
            .client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()

    /**
     * Covers every Environment with no else. A Dynamic environment builds the URL from its own API
     * base plus the push-service path.
     */
    private fun Environment.pushServiceBaseUrl(): String = when (this) {
        Environment.Production -> "https://push-service.example/"
        Environment.Acceptance -> "https://push-service-a.example/"
        is Environment.Dynamic -> apiBaseUrl("/push-service/")
    }
}
