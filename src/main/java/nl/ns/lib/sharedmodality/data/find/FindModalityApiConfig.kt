/*
 * Builds the Retrofit client for the find-modality service. A configured kotlinx Json instance
 * becomes the JSON converter, and it is attached with the given OkHttpClient to a Retrofit
 * instance whose base URL comes from the environment's Places API entry.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object FindModalityApiConfig {
    private fun configureJson(builder: JsonBuilder) {
        // Polymorphic payloads name their subtype under the "type" key, and unknown response
        // fields are skipped instead of failing decoding.
        builder.classDiscriminator = "type"
        builder.ignoreUnknownKeys = true
    }

    @JvmStatic
    fun create(environment: Environment, client: OkHttpClient): FindModalityApiService {
        val json = Json { configureJson(this) }
        val type = "application/json".toMediaType()

        return Retrofit.Builder().baseUrl(environment.baseUrl(Api.Places))
            .client(client).addConverterFactory(
                json.asConverterFactory(type),
            ).build().create(FindModalityApiService::class.java)
    }
}

fun createFindModalityApiService(environment: Environment, client: OkHttpClient): FindModalityApiService =
    FindModalityApiConfig.create(environment, client)
