/*
 * Registers Koin bindings for trip fetching. Two singleton GetTripApiService instances are built
 * from the same Environment but with different OkHttpClients, and qualifiers tell them apart.
 * Factories create a new FetchTrip, FetchSavedTrip or FetchBookedTrip on each request. Each
 * fetcher gets its service by qualifier, plus language and header providers resolved from the
 * container. The booked-trip fetcher also gets the io-thread dispatcher.
 */
package nl.ns.lib.mivatec.data.trip

import kotlinx.coroutines.CoroutineDispatcher
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.mivatec.domain.usecase.FetchBookedTrip
import nl.ns.lib.mivatec.domain.usecase.FetchSavedTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTrip
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.module.Module
import org.koin.dsl.module

val tripDetailsModule = module {
    defineBeans()
}

private fun Module.defineBeans() {
    // These qualifier strings must match the ones used in the lookups below. A mismatch only fails
    // when Koin resolves the binding, not when the module loads.
    single<GetTripApiService>(named("SERVICE_DEFAULT")) {
        createDefaultApiService(this, it)
    }
    single<GetTripApiService>(named("SERVICE_SAVED_TRIPS")) {
        createSavedTripsApiService(this, it)
    }
    factory<FetchTrip> {
        createFetchTrip(this, it)
    }
    factory<FetchSavedTrip> {
        createFetchSavedTrip(this, it)
    }
    factory<FetchBookedTrip> {
        createFetchBookedTrip(this, it)
    }
}

private fun createDefaultApiService(scope: Scope, holder: ParametersHolder): GetTripApiService {
    val environment = scope.get<Environment>()
    val okHttpClient = scope.get<OkHttpClient>(qualifier = named("okhttp-client-with-consumer-auth"))
    return TripDetailsApiConfig.create(environment, okHttpClient)
}

private fun createSavedTripsApiService(scope: Scope, holder: ParametersHolder): GetTripApiService {
    val environment = scope.get<Environment>()
    // This differs from the default service only in the OkHttpClient, so the two services differ
    // only in what that client does to requests.
    val okHttpClient = scope.get<OkHttpClient>(qualifier = named("okhttp-client-with-Saved-Trips-CALLER-ID"))
    return TripDetailsApiConfig.create(environment, okHttpClient)
}

private fun createFetchTrip(scope: Scope, holder: ParametersHolder): FetchTrip {
    return FetchTripImpl(
        service = scope.get<GetTripApiService>(qualifier = named("SERVICE_DEFAULT")),
        getConfiguredLanguage = scope.get(),
        getTripHeaders = scope.get(),
    )
}

private fun createFetchSavedTrip(scope: Scope, holder: ParametersHolder): FetchSavedTrip {
    return FetchSavedTripImpl(
        service = scope.get<GetTripApiService>(qualifier = named("SERVICE_SAVED_TRIPS")),
        getConfiguredLanguage = scope.get(),
        getTripHeaders = scope.get(),
    )
}

/**
 * Booked trips reuse the default service rather than the saved-trips one.
 */
private fun createFetchBookedTrip(scope: Scope, holder: ParametersHolder): FetchBookedTrip {
    return FetchBookedTripImpl(
        service = scope.get<GetTripApiService>(qualifier = named("SERVICE_DEFAULT")),
        getConfiguredLanguage = scope.get(),
        getTripHeaders = scope.get(),
        ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = named("io-thread")),
    )
}
