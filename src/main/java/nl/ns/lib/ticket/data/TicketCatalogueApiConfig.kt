/*
 * Builds the Retrofit service for the ticket catalogue API. Unlike the ticket API, it derives its
 * own OkHttp client from the given one and adds a subscription key interceptor for Api.Catalogue.
 * Its JSON setup decodes polymorphic catalogue items into proposition or link responses, and any
 * other type becomes Unknown instead of an error. The base URL is resolved per environment, with
 * Dynamic environments building it from their API base and the catalogue-api path.
 */
package nl.ns.lib.ticket.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.OcpApimSubscriptionKeyInterceptor
import nl.ns.framework.network.apigateway.subscriptionKey
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.okhttp.addLoggableInterceptors
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal object TicketCatalogueApiConfig {

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true

        serializersModule = SerializersModule {
            // Registers the known subclasses, chosen by the default "type" discriminator, because
            // classDiscriminator is not changed here.
            polymorphic(TicketCatalogueItemResponse::class) {
                subclass(TicketCatalogueItemResponse.PropositionResponse::class)
                subclass(TicketCatalogueItemResponse.LinkResponse::class)
                // Any discriminator value that is not registered decodes as Unknown, so one
                // unrecognised item does not fail the whole response.
                defaultDeserializer { unknownDeserializer(it) }
            }
        }
    }

    @JvmStatic
    fun create(
        environment: Environment,
        client: OkHttpClient
    ): TicketCatalogueApiService {
        val baseUrl = environment.resolveBaseUrl()
        // newBuilder works on a copy, so the interceptor is added only to this service's client
        // and the passed client is left unchanged.
        val httpClient = client.newBuilder().addLoggableInterceptors(
            OcpApimSubscriptionKeyInterceptor(environment.subscriptionKey(Api.Catalogue))
        ).build()

        val json = Json { configureJson() }

        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(TicketCatalogueApiService::class.java)
    }

    /**
     * The class name is ignored, so every unregistered type maps to the same Unknown serializer.
     */
    private fun unknownDeserializer(className: String?
    ): DeserializationStrategy<TicketCatalogueItemResponse.Unknown> {
        return TicketCatalogueItemResponse.Unknown.serializer()
    }

    private fun Environment.resolveBaseUrl(): String {
        return when (this) {
            // Trailing slashes are needed for Retrofit base URLs, and the relative paths resolve
            // under catalogue-api.
            Environment.Production -> "https://gateway.example/catalogue-api/"
            Environment.Acceptance -> "https://gateway-acc.example/catalogue-api/"
            is Environment.Dynamic -> this.apiBaseUrl("/catalogue-api/")
        }
    }
}
