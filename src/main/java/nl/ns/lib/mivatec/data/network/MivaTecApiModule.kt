/*
 * Registers the Koin bindings for the MivaTec network layer. The unnamed data source is a factory
 * that wraps one shared API service built on the consumer-auth client. The saved-trips data source
 * is a named singleton that builds its own service on a separate client, with the same headers use
 * case and mapper.
 */
package nl.ns.lib.mivatec.data.network

import nl.ns.framework.network.environment.Environment
import nl.ns.lib.mivatec.data.network.mapper.MivaTecResponseMapper
import nl.ns.lib.mivatec.domain.usecase.GetTripHeaders
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier under which the saved-trips data source is bound; it must be passed to named() when
 * requesting that instance.
 */
const val TRAVEL_ADVICE_DATE_SOURCE_SAVED_TRIPS = "TRAVEL_ADVICE_DATE_SOURCE_SAVED_TRIPS"

val mivaTecApiModule = module {
    single<MivaTecApiService> {
        MivaTecApiConfig.create(
            get<Environment>(),
            get<OkHttpClient>(named("okhttp-client-with-consumer-auth")),
        )
    }
    // Each injection gets a new data source, but all of them reuse the single API service bound
    // above.
    factory<MivaTecDataSource> {
        MivaTecRemoteDataSource(
            get<MivaTecApiService>(),
            get<GetTripHeaders>(),
            get<MivaTecResponseMapper>(),
        )
    }
    // Saved trips use their own API service, built on the client that sends the saved-trips caller id
    single<MivaTecDataSource>(named(TRAVEL_ADVICE_DATE_SOURCE_SAVED_TRIPS)) {
        MivaTecRemoteDataSource(
            MivaTecApiConfig.create(
                get<Environment>(),
                get<OkHttpClient>(named("okhttp-client-with-Saved-Trips-CALLER-ID")),
            ),
            get<GetTripHeaders>(),
            get<MivaTecResponseMapper>(),
        )
    }
    factory { MivaTecResponseMapper() }
}
