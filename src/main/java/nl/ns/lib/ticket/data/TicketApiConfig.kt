/*
 * Builds the Retrofit ticket API service and resolves per-environment base URLs for the API and
 * for ticket icons. create configures kotlinx JSON, takes its base URL from determineBaseUrl and
 * uses the given OkHttp client without adding interceptors.
 */
package nl.ns.lib.ticket.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal object TicketApiConfig {

    private fun JsonBuilder.configureJson() {
        // The JSON field "type" chooses the subclass when polymorphic types are decoded.
        classDiscriminator = "type"
        // Fields the models do not declare are skipped instead of failing the decode.
        ignoreUnknownKeys = true
    }

    fun create(
        environment: Environment,
        client: OkHttpClient,
    ): TicketApiService {
        val json = Json { configureJson() }

        val baseUrl = environment.determineBaseUrl()

        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(TicketApiService::class.java)
    }
}

internal fun Environment.determineBaseUrl(): String {
    return when (this) {
        // Base URLs end in "/" because Retrofit rejects one without it, and the relative endpoint
        // paths resolve under it.
        Environment.Production -> "https://gateway.example/tickets-api/"
        Environment.Acceptance -> "https://gateway-acc.example/tickets-api/"
        is Environment.Dynamic -> this.apiBaseUrl("/tickets-api/")
    }
}

/**
 * For Dynamic environments the icon base is the same tickets-api path as the API.
 */
internal fun Environment.tempDetermineBaseUrlForIcons(): String {
    return when (this) {
        Environment.Production -> "https://tickets.example/"
        Environment.Acceptance -> "https://tickets-acc.example/"
        is Environment.Dynamic -> this.apiBaseUrl("/tickets-api/")
    }
}
