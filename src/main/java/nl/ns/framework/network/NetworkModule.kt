/*
 * Wires the network layer into Koin: the environment use cases, all backed by one
 * EnvironmentStore, and a tree of OkHttp clients in which each named client is copied from a
 * parent with newBuilder and extended. Consumers pick a client by its qualifier string, which must
 * match exactly, including case.
 */
package nl.ns.framework.network

import com.chuckerteam.chucker.api.ChuckerInterceptor
import nl.ns.framework.authentication.authenticator.BusinessAuthorizationAuthenticator
import nl.ns.framework.authentication.authenticator.ConsumerAuthorizationAuthenticator
import nl.ns.framework.authentication.network.interceptor.BusinessAuthorizationInterceptor
import nl.ns.framework.authentication.network.interceptor.ConsumerAuthorizationInterceptor
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.EnvironmentStore
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.network.environment.SetEnvironment
import nl.ns.framework.network.okhttp.addLoggableInterceptors
import nl.ns.framework.network.okhttp.interceptors.ElriFenProfileIdHeaderInterceptor
import nl.ns.framework.network.okhttp.interceptors.LanguageHeaderInterceptor
import nl.ns.framework.network.okhttp.interceptors.OcpApimSubscriptionKeyInterceptor
import nl.ns.framework.network.okhttp.interceptors.SavedTripsHeaderInterceptor
import nl.ns.framework.network.okhttp.interceptors.SnowplowSessionContextHeaderInterceptor
import nl.ns.framework.network.okhttp.interceptors.SnowplowUserIdHeaderInterceptor
import nl.ns.framework.network.okhttp.interceptors.UserAgentAndRequestIdInterceptor
import nl.ns.framework.network.okhttp.interceptors.interceptorsModule
import nl.ns.framework.network.websocket.webSocketModule
import nl.ns.framework.storage.DEVELOPMENT_PREFERENCES_KEYVALUESTORE
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The environment and the shared OkHttp clients. Each named client builds on "okhttp-client" and
 * adds its own interceptors ahead of the logging ones. The clients read the environment once, so
 * switching environment takes an app restart.
 */
val networkModule = module {
    // Included modules join this one, so their definitions resolve through the same get calls used
    // below.
    includes(interceptorsModule, webSocketModule)

    // A single store, so GetEnvironment and SetEnvironment below are the same object and a write
    // is seen by the next read.
    single { EnvironmentStore(get(named(DEVELOPMENT_PREFERENCES_KEYVALUESTORE))) }
    factory<GetEnvironment> { get<EnvironmentStore>() }
    factory<SetEnvironment> { get<EnvironmentStore>() }
    // A factory: each injection reads the store again, but an object that already received an
    // Environment keeps that value.
    factory<Environment> { get<GetEnvironment>()() }

    single(named("okhttp-client")) {
        // Interceptors run in the order added: the user agent and request id interceptor goes
        // before the HTTP logger and Chucker, so both loggers record what it adds.
        OkHttpClient.Builder()
            .addInterceptor(get<UserAgentAndRequestIdInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .addInterceptor(get<ChuckerInterceptor>())
            .build()
    }
    single(named("okhttp-client-ns")) {
        // Resulting order: user agent, language, subscription key, HTTP logger, Chucker.
        client("okhttp-client", get<LanguageHeaderInterceptor>(), get<OcpApimSubscriptionKeyInterceptor>())
    }
    single(named("okhttp-client-with-consumer-auth")) {
        // Built on okhttp-client-ns, then copied once more to set an authenticator, which OkHttp
        // calls when a response demands authentication, such as a 401.
        client("okhttp-client-ns", get<ConsumerAuthorizationInterceptor>()).newBuilder()
            .authenticator(get<ConsumerAuthorizationAuthenticator>())
            .build()
    }
    single(named("okhttp-client-with-business-auth")) {
        client("okhttp-client-ns", get<BusinessAuthorizationInterceptor>()).newBuilder()
            .authenticator(get<BusinessAuthorizationAuthenticator>())
            .build()
    }
    // Adds only the saved-trips header interceptor on top of the okhttp-client-ns chain.
    single(named("okhttp-client-with-Saved-Trips-CALLER-ID")) {
        client("okhttp-client-ns", get<SavedTripsHeaderInterceptor>())
    }
    // Three header interceptors, inserted together in this order ahead of the loggers.
    single(named("okhttp-client-with-snowplow-headers")) {
        client(
            "okhttp-client-ns",
            get<SnowplowUserIdHeaderInterceptor>(),
            get<SnowplowSessionContextHeaderInterceptor>(),
            get<ElriFenProfileIdHeaderInterceptor>(),
        )
    }
}

/**
 * newBuilder copies the parent's settings and interceptor list and shares its connection pool, so
 * the parent client is left unchanged and connections are reused across clients.
 */
private fun Scope.client(base: String, vararg interceptors: okhttp3.Interceptor): OkHttpClient =
    get<OkHttpClient>(named(base)).newBuilder()
        .addLoggableInterceptors(*interceptors)
        .build()
