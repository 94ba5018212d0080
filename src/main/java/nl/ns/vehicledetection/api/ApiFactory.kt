/*
 * Builds a Retrofit instance that a subclass turns into an API of type T in create. setupRetroFit
 * first creates the shared Gson, which parses date4j DateTime through the UTC adapter. It then
 * builds an OkHttp client whose logging interceptor runs ahead of any interceptors the subclass
 * supplies. The gson field is set only by setupRetroFit, so reading it before that call throws.
 */
package nl.ns.vehicledetection.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import hirondelle.date4j.DateTime
import nl.ns.vehicledetection.api.gson.DateTimeUtcTypeAdapter
import nl.ns.vehicledetection.config.logger
import nl.ns.vehicledetection.detection.VehicleDetectionAPIEnvironment
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class ApiFactory<T> {

    lateinit var gson: Gson

    /**
     * Create a new instance of type.
     *
     * @param appContext Application context.
     * @param environment Environment of the API.
     * @return A new Api of specified type.
     */
    abstract fun create(appContext: Context, environment: VehicleDetectionAPIEnvironment): T
    /**
     * Subclasses override this to add interceptors, which run after the logging interceptor and in
     * list order.
     */
    open val interceptors: List<Interceptor>
        get() = emptyList()

    private fun buildClient(
        interceptor: HttpLoggingInterceptor,
        factory: ApiFactory<*>
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(interceptor)

        factory.interceptors.forEach {
            builder.addInterceptor(it)
        }

        return builder.build()
    }

    fun setupRetroFit(baseUrl: String): Retrofit {

        gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(DateTime::class.java, DateTimeUtcTypeAdapter())
            .create()

        val interceptor = HttpLoggingInterceptor()

        // BODY logs the headers and bodies of each request and response, so only debug builds log
        // traffic.
        interceptor.level(
            if (logger.isDebug)
                HttpLoggingInterceptor.Level.BODY
            else
                HttpLoggingInterceptor.Level.NONE
        )

        return Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(buildClient(interceptor, this))
            .build()
    }
}
