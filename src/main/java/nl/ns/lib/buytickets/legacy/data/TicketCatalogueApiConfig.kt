/*
 * Builds the Retrofit service for the ticket catalogue API. `create` picks a base URL from the
 * environment and adds a compatibility-version interceptor to a copy of the caller's OkHttp
 * client. It then installs a kotlinx JSON converter configured by `configureJson`, which lets
 * catalogue items decode as propositions or links.
 */
package nl.ns.lib.buytickets.legacy.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.okhttp.addLoggableInterceptors
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object TicketCatalogueApiConfig {

    private fun configureJson(builder: JsonBuilder) {
        // Response fields that the response classes do not declare are skipped instead of making
        // decoding fail.
        builder.ignoreUnknownKeys = true
        // A value typed as `TicketCatalogueItemResponse` can be decoded only into one of the
        // subclasses registered here, so a new item type must be added to this block.
        builder.serializersModule = SerializersModule {
            polymorphic(TicketCatalogueItemResponse::class) {
                subclass(TicketCatalogueItemResponse.PropositionResponse::class)
                subclass(TicketCatalogueItemResponse.LinkResponse::class)
            }
        }
    }

    /**
     * Test, Acceptance and Production use the gateway's Catalogue URL, while a Dynamic environment
     * builds its URL from the "/catalogue-api/" path.
     */
    private fun Environment.resolveBaseUrl(): String = when (this) {
        Environment.Test, Environment.Acceptance, Environment.Production -> baseUrl(
            Api.Catalogue,
        )

        is Environment.Dynamic -> apiBaseUrl("/catalogue-api/")
    }

    @JvmStatic
    fun create(
        environment: Environment,
        client: OkHttpClient,
    ): TicketCatalogueApiService {
        val baseUrl = environment.resolveBaseUrl()
        // `newBuilder` makes a new client that shares the given client's settings, so the
        // interceptor applies only to this service and the passed client is not changed.
        val okHttpClient = client.newBuilder()
            .addLoggableInterceptors(TicketCatalogueCompatibilityVersionInterceptor())
            .build()
        // Retrofit rejects a base URL that does not end in "/", and it resolves the relative paths
        // in `TicketCatalogueApiService` against that URL.
        return Retrofit.Builder().baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(
                Json { configureJson(this) }.asConverterFactory(
                    "application/json".toMediaType(),
                ),
            )
            .build()
            .create(TicketCatalogueApiService::class.java)
    }
}
