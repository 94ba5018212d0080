/*
 * Builds the app's backend API service objects from one of four Koin-injected OkHttp clients and
 * the current Environment. Each getter or function pairs the Environment with a client and passes
 * both to a config factory, caching nothing here, so the factory runs again on every read. The
 * four clients are injected lazily by qualifier name, so Koin must have those definitions
 * registered before the first service is requested. Some getters derive a new client with
 * newBuilder, adding a client-id or error interceptor or a two-minute read timeout, and leave the
 * shared injected client unchanged.
 */
package nl.ns.android.configuration

import nl.ns.android.commonandroid.spoorkaart.SpoorkaartApiServiceRx
import nl.ns.android.service.backendapis.TicketApiConfig
import nl.ns.android.service.backendapis.TicketApiService
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import nl.ns.android.inappalerting.InAppAlertingApiConfig
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.android.service.backendapis.ServiceApi
import nl.ns.android.service.navigationengine.NavigationEngineApiConfig
import nl.ns.android.service.navigationengine.NavigationEngineApiService
import nl.ns.android.service.backendapis.trajectbewaking.TrajectBewakingApiConfiguration
import nl.ns.android.trajectbewaking.service.TrajectBewakingApiService
import nl.ns.android.util.network.AddClientIdInterceptor
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.framework.account.network.ConsumerAccountApiService
import nl.ns.framework.account.network.ProfileBusinessAuthApiService
import nl.ns.framework.account.network.ProfileConsumerAuthApiService
import nl.ns.framework.authentication.network.ApiPortalCustomerAuthService
import nl.ns.framework.authentication.network.BusinessAuthApiService
import nl.ns.framework.authentication.network.ConsumerAuthApiService
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.framework.authentication.network.config.BusinessAuthServiceConfig
import nl.ns.framework.authentication.network.config.getBusinessOauthClientId
import nl.ns.framework.authentication.service.ConsumerAuthServiceConfig
import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.okhttp.addLoggableInterceptors
import nl.ns.lib.mijnns.data.customerapi.CustomerApiApiPortalConfig
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalService
import nl.ns.lib.inappalerting.data.InAppAlertingApi
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiApiPortalErrorInterceptor
import nl.ns.lib.mivatec.data.plannablemodality.enabled.CardModalityApiService
import nl.ns.lib.registerjourney.data.network.RegisterJourneyApiService
import nl.ns.lib.registerjourney.data.network.createRegisterJourneyApi
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

object Configuration : KoinComponent {

    /**
     * The one instance, for callers that reach it through a getter.
     */
    @JvmStatic
    fun getInstance(): Configuration = this

    /**
     * Resolved lazily by qualifier on first access, so a missing or misnamed Koin definition fails
     * when a service needing that client is first built, not when this object is created.
     */
    private val okHttpClient: OkHttpClient by inject(named("okhttp-client"))
    private val nsOkHttpClient: OkHttpClient by inject(named("okhttp-client-ns"))
    private val consumerAuthOkHttpClient: OkHttpClient by inject(named("okhttp-client-with-consumer-auth"))
    private val businessAuthOkHttpClient: OkHttpClient by inject(named("okhttp-client-with-business-auth"))

    /**
     * Looked up from Koin on each access instead of being stored, so every service built below
     * uses whatever the Environment definition yields at that moment.
     */
    private val environment: Environment
        get() = get<Environment>()

    /**
     * This getter and the three after it only return the injected clients, and reading one is what
     * triggers its lazy injection.
     */
    private val getOkHttpClient: OkHttpClient
        get() {
            return okHttpClient
        }

    private val getNsOkHttpClient: OkHttpClient
        get() {
            return nsOkHttpClient
        }

    private val getBusinessAuthOkHttpClient: OkHttpClient
        get() {
            return businessAuthOkHttpClient
        }

    private val getConsumerAuthOkHttpClient: OkHttpClient
        get() {
            return consumerAuthOkHttpClient
        }

    /**
     * Provides the ConsumerAccountApiService.
     * @return An instance of ConsumerAccountApiService.
     */
    val accountAuthApiService: ConsumerAccountApiService
        get() {
        return CustomerApiConfig.createAccountApi(environment, getConsumerAuthOkHttpClient)
    }

    val apiPortalConsumerAuthService: ApiPortalCustomerAuthService
        get() {
        return CustomerApiApiPortalConfig.createApiPortalService(
            environment,
            getConsumerAuthOkHttpClient,
            ApiPortalCustomerAuthService::class.java
        )
    }

    /**
     * Provides the BusinessAuthApiService.
     * @return An instance of BusinessAuthApiService.
     */
    val businessAuthApiService: BusinessAuthApiService
        get() {
        // The returned id is fed to AddClientIdInterceptor on the client built below.
        val businessOauthClientId = environment.getBusinessOauthClientId(false)
        // Starts from the plain okHttpClient, not the business-auth one, and layers on the
        // client-id interceptor and a two-minute read timeout; building a new client each read
        // keeps those additions off the shared instance.
        return BusinessAuthServiceConfig.create(
            environment,
            getOkHttpClient
                .newBuilder()
                .addLoggableInterceptors(AddClientIdInterceptor(businessOauthClientId))
                .readTimeout(2.minutes.toJavaDuration())
                .build()
        )
    }

    val consumerAuthApiService: ConsumerAuthApiService
        get() {
        // The when is used as an expression over Environment, so it must cover every case; a new
        // Environment subtype stops this from compiling until it gets an id. For example,
        // Environment.Acceptance yields "reisplanner-xtra-accept-pkce", while any Dynamic
        // environment gets the same fixed id.
        val clientId = when (environment) {
            Environment.Production -> {
                "reisplanner-xtra-prod-pkce"
            }
            Environment.Acceptance -> {
                "reisplanner-xtra-accept-pkce"
            }
            Environment.Test -> {
                "reisplanner-xtra-test-pkce"
            }
            is Environment.Dynamic -> {
                "mock_client_id"
            }
        }
        // Same client shape as businessAuthApiService: plain base client plus the chosen client id
        // and a two-minute read timeout.
        return ConsumerAuthServiceConfig.create(
            environment,
            getOkHttpClient
                .newBuilder()
                .addLoggableInterceptors(AddClientIdInterceptor(clientId))
                .readTimeout(2.minutes.toJavaDuration())
                .build()
        )
    }

    val customerBusinessAuthApiService: CustomerBusinessAuthApiService
        get() {
        // Uses the business-auth client, as do profileBusinessAuthApiService and
        // getEnabledModalityApiService.
        return CustomerApiConfig.createBusinessApi(environment, getBusinessAuthOkHttpClient)
    }

    val customerConsumerApiPortalService: CustomerConsumerApiApiPortalService
        get() {
        // Unlike apiPortalConsumerAuthService, which calls the same factory with the bare
        // consumer-auth client, this one adds CustomerApiApiPortalErrorInterceptor on a derived
        // client.
        return CustomerApiApiPortalConfig.createApiPortalService(
            environment,
            getConsumerAuthOkHttpClient
                .newBuilder()
                .addLoggableInterceptors(
                    CustomerApiApiPortalErrorInterceptor()
                )
                .build(),
            CustomerConsumerApiApiPortalService::class.java
        )
    }

    internal val customerConsumerAuthApiService: CustomerConsumerAuthApiService
        get() {
        // Backed by the consumer-auth client, like accountAuthApiService,
        // profileConsumerAuthApiService and registerJourneyAuthApiService.
        return CustomerApiConfig.createConsumerApi(environment, getConsumerAuthOkHttpClient)
    }

    /**
     * Provides the NavigationEngineApiService.
     * @return An instance of NavigationEngineApiService.
     */
    fun getNavigationEngineApiService(): NavigationEngineApiService {
        // Exposed as a function rather than a property, but it likewise builds a fresh service on
        // each call, here on the NS-specific client.
        return NavigationEngineApiConfig.create(environment, getNsOkHttpClient)
    }

    val profileBusinessAuthApiService: ProfileBusinessAuthApiService
        get() {
        return CustomerApiConfig.createBusinessProfile(environment, getBusinessAuthOkHttpClient)
    }

    val profileConsumerAuthApiService: ProfileConsumerAuthApiService
        get() {
        return CustomerApiConfig.createConsumerProfile(environment, getConsumerAuthOkHttpClient)
    }

    internal val registerJourneyAuthApiService: RegisterJourneyApiService
        get() {
        // Consumer-auth client, so registering a journey goes through that authenticated client.
        return CustomerApiConfig.createRegisterJourneyApi(environment, getConsumerAuthOkHttpClient)
    }

    internal val inAppAlertingApi: InAppAlertingApi
        get() = InAppAlertingApiConfig.create(environment, getNsOkHttpClient)

    internal fun getEnabledModalityApiService(): CardModalityApiService {
        // Business-auth client, even though the other customer services in this object mostly pair
        // consumer or business clients by name.
        return CustomerApiConfig.createEnabledModalityApi(environment, getBusinessAuthOkHttpClient)
    }

    internal fun getServiceApi(): ServiceApi {
        // Does not go through a config factory; it constructs ServiceApi directly, resolving the
        // version name and configured language from Koin on every call.
        return ServiceApi(environment, get<BuildConfigProvider>().getVersionName(), get<GetConfiguredLanguage>())
    }

    val trajectBewakingApiService: TrajectBewakingApiService
        get() = TrajectBewakingApiConfiguration.create(environment, getOkHttpClient)

    val spoorkaartApiServiceRx: SpoorkaartApiServiceRx
        get() = SpoorkaartApiServiceRx.create(environment, getNsOkHttpClient)

    val ticketApiServiceLegacy: TicketApiService
        get() = TicketApiConfig.createRx(environment, getOkHttpClient)
}
