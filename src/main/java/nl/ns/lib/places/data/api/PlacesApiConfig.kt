/*
 * Builds the Retrofit-backed PlacesApi for a given environment, reusing the caller's OkHttpClient
 * and parsing JSON with Gson.
 */
package nl.ns.lib.places.data.api

import com.google.gson.GsonBuilder
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.places.model.PlaceType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PlacesApiConfig {
    internal fun createSuspend(
        environment: Environment,
        client: OkHttpClient,
    ): PlacesApi {
        // PlaceType values are read through TypeDeserializer; without it Gson would use its
        // default handling for that type.
        val gson =
            GsonBuilder()
                .registerTypeAdapter(PlaceType::class.java, TypeDeserializer())
                .create()

        // The base URL comes from the environment's entry for the places API.
        return Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Places))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(PlacesApi::class.java)
    }
}
