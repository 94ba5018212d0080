/*
 * Creates the plannable modality Retrofit service on the modality API host.
 */
package nl.ns.lib.mivatec.data.plannablemodality

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * File-private and built once, then shared by every service created here. Unknown keys are
 * ignored, but unlike the planner configurations there is no value coercion.
 */
private val plannableModalityJson = Json { ignoreUnknownKeys = true }

/**
 * Each call builds a new Retrofit around the caller's OkHttp client.
 */
fun createPlannableModalityApiService(environment: Environment, okHttpClient: OkHttpClient): PlannableModalityApiService =
    Retrofit.Builder()
        .baseUrl(environment.baseUrl(Api.Modality))
        .client(okHttpClient)
        .addConverterFactory(plannableModalityJson.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(PlannableModalityApiService::class.java)
