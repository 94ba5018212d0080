/*
 * Builds Retrofit services for the customer API, with a new Retrofit instance on every call.
 * create decodes JSON with the shared kotlinx Json and adds no call adapter. createLegacy decodes
 * with a new Gson that carries the legacy date adapter and adds the RxJava 2 adapter, so only
 * legacy services may return Rx types. The consumer service gets a derived client with the error
 * interceptor added, and the client passed in stays unchanged. All base URLs come from the
 * environment; only the modality service uses a different Api.
 */
package nl.ns.android.service.backendapis

import com.google.gson.GsonBuilder
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import nl.ns.android.util.network.CustomerApiErrorInterceptor
import nl.ns.framework.account.network.ConsumerAccountApiService
import nl.ns.framework.account.network.ProfileBusinessAuthApiService
import nl.ns.framework.account.network.ProfileConsumerAuthApiService
import nl.ns.framework.account.network.response.accountinfo.LocalDateSerializer
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.framework.datetime.legacy.impl.adapters.registerLegacyDateTimeAdapter
import nl.ns.framework.json.serialization.kotlinx.ZonedDateTimeSerializer
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.mivatec.data.plannablemodality.enabled.CardModalityApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The services of the customer API: the legacy ones (consumer, business card status) read Gson
 * models, the others kotlinx-serialization models.
 */
object CustomerApiConfig {

    /** The profile's cards name their dates as contextual: expiry dates and coupling times. */
    private val json = Json {
        // Unknown response fields are skipped instead of failing the decoding.
        ignoreUnknownKeys = true
        // Only properties marked as contextual use these serializers for LocalDate and
        // ZonedDateTime.
        serializersModule = SerializersModule {
            contextual(LocalDate::class, LocalDateSerializer)
            contextual(ZonedDateTime::class, ZonedDateTimeSerializer)
        }
    }

    /**
     * With no call adapter, these services' methods must use return types Retrofit handles itself,
     * such as Call or suspend functions. api defaults to the customer gateway.
     */
    internal fun <T> create(environment: Environment, client: OkHttpClient, type: Class<T>, api: Api = Api.Customer): T =
        Retrofit.Builder()
            .baseUrl(environment.baseUrl(api))
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(type)

    /** A service whose models are read with Gson and the legacy date adapter, as the consumer one's. */
    internal fun <T> createLegacy(environment: Environment, client: OkHttpClient, type: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Customer))
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerLegacyDateTimeAdapter().create()))
            .build()
            .create(type)

    /** Its 400 answers become the customer API's error types, whose messages the screens show. */
    @JvmStatic
    internal fun createConsumerApi(environment: Environment, client: OkHttpClient): CustomerConsumerAuthApiService =
        createLegacy(
            environment,
            client.newBuilder().addInterceptor(CustomerApiErrorInterceptor()).build(),
            CustomerConsumerAuthApiService::class.java,
        )

    /**
     * JvmStatic lets Java call these factories directly on CustomerApiConfig.
     */
    @JvmStatic
    fun createAccountApi(environment: Environment, client: OkHttpClient): ConsumerAccountApiService =
        create(environment, client, ConsumerAccountApiService::class.java)

    /**
     * Legacy like the consumer service, but it gets the plain client without the error
     * interceptor.
     */
    @JvmStatic
    fun createBusinessApi(environment: Environment, client: OkHttpClient): CustomerBusinessAuthApiService =
        createLegacy(environment, client, CustomerBusinessAuthApiService::class.java)

    @JvmStatic
    fun createBusinessProfile(environment: Environment, client: OkHttpClient): ProfileBusinessAuthApiService =
        create(environment, client, ProfileBusinessAuthApiService::class.java)

    @JvmStatic
    fun createConsumerProfile(environment: Environment, client: OkHttpClient): ProfileConsumerAuthApiService =
        create(environment, client, ProfileConsumerAuthApiService::class.java)

    /**
     * The only service here that uses the modality API's base URL instead of the customer one.
     */
    internal fun createEnabledModalityApi(environment: Environment, client: OkHttpClient): CardModalityApiService =
        create(environment, client, CardModalityApiService::class.java, Api.Modality)
}
