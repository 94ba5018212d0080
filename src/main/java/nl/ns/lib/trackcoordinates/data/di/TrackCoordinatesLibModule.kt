/*
 * Registers the track coordinates bindings with Koin: the API service, remote data source and
 * mapper are rebuilt on each request, while the repository is created once and handed to every
 * object that asks for it. Every get() is resolved by the type of the constructor parameter it
 * fills, so a missing binding shows up only when that object is first requested.
 */
package nl.ns.lib.trackcoordinates.data.di

import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.trackcoordinates.data.TrackCoordinatesApiConfig
import nl.ns.lib.trackcoordinates.data.TrackCoordinatesApiService
import nl.ns.lib.trackcoordinates.data.TrackCoordinatesRemoteDataSource
import nl.ns.lib.trackcoordinates.data.TrackCoordinatesRemoteDataSourceImpl
import nl.ns.lib.trackcoordinates.data.TrackCoordinatesRepositoryImpl
import nl.ns.lib.trackcoordinates.data.network.mapper.SectionCoordinatesMapper
import nl.ns.lib.trackcoordinates.data.usecase.GetTrajectoryForStopsImpl
import nl.ns.lib.trackcoordinates.domain.TrackCoordinatesRepository
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinatesImpl
import nl.ns.lib.trackcoordinates.domain.usecase.GetTrajectoryForStops
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The repository is a single so its section cache is shared.
 */
val trackCoordinatesLibModule = module {
    factory<TrackCoordinatesApiService> {
        // The client is found by its qualifier name, so a client registered under exactly that
        // name must exist or resolution throws.
        TrackCoordinatesApiConfig.create(
            baseUrl = get<Environment>().baseUrl(Api.ReisInformatie),
            client = get<OkHttpClient>(named("okhttp-client-ns")),
        )
    }
    factory<TrackCoordinatesRemoteDataSource> { TrackCoordinatesRemoteDataSourceImpl(get()) }
    factory { SectionCoordinatesMapper() }
    single<TrackCoordinatesRepository> { TrackCoordinatesRepositoryImpl(get(), get()) }
    factory<GetSectionCoordinates> { GetSectionCoordinatesImpl(get()) }
    factory<GetTrajectoryForStops> { GetTrajectoryForStopsImpl(get(), get()) }
}
