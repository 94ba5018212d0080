/*
 * Base class for building Retrofit services. A subclass implements create and calls setupRetroFit
 * with a base URL. That call configures Gson with a date format and the DateTime adapter, then
 * builds an OkHttp client. The logging interceptor is added first, followed by the subclass's
 * interceptors in list order. The gson field is assigned only inside setupRetroFit, so reading it
 * before that call throws.
 */
package nl.ns.plugin.vehicledetection.api

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import hirondelle.date4j.DateTime

import nl.ns.plugin.vehicledetection.api.gson.DateTimeUtcTypeAdapter
import nl.ns.plugin.vehicledetection.config.logger
import nl.ns.plugin.vehicledetection.detection.VehicleDetectionAPIEnvironment

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal abstract class ApiFactory<T> {
    lateinit var gson: Gson

    /**
     * Subclasses override this to add request interceptors; by default none are added.
     */
    open val interceptors: List<Interceptor>
        get() = emptyList()

    fun setupRetroFit(baseUrl: String): Retrofit {
        gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(DateTime::class.java, DateTimeUtcTypeAdapter())
            .create()

        val interceptor = HttpLoggingInterceptor().apply {
            // Full request and response bodies are logged only when the logger is in debug mode;
            // otherwise logging is off.
            level = if (logger.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(buildOkHttpClient(interceptor, this))
            .build()
    }

    abstract fun create(appContext: Context, environment: VehicleDetectionAPIEnvironment): T

    private companion object {
        fun buildOkHttpClient(
            interceptor: HttpLoggingInterceptor,
            factory: ApiFactory<*>
        ): OkHttpClient {
            val builder = OkHttpClient.Builder().addInterceptor(interceptor)
            factory.interceptors.forEach { builder.addInterceptor(it) }
            return builder.build()
        }
    }
}
