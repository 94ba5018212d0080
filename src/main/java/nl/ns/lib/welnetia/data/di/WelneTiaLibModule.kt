/*
 * Declares the Koin module that wires the library's objects. Use cases depend on repositories. The
 * repository depends on a remote data source and two response mappers, and the data source depends
 * on an API service built from an environment and an HTTP client. Koin resolves each get() by type
 * when an object is first requested, so the environment, the user location, placesApi and the
 * named OkHttp client must come from another module loaded with this one. Otherwise injection
 * fails.
 */
package nl.ns.lib.welnetia.data.di

import nl.ns.lib.welnetia.data.api.WelneTiaApiService
import nl.ns.lib.welnetia.data.api.createWelneTiaApiService
import nl.ns.lib.welnetia.data.datasource.WelneTiaRemoteDataSource
import nl.ns.lib.welnetia.data.datasource.WelneTiaRemoteDataSourceImpl
import nl.ns.lib.welnetia.data.mappers.WelneTiaLocationResponseMapper
import nl.ns.lib.welnetia.data.mappers.WelneTiaMessageResponseMapper
import nl.ns.lib.welnetia.data.mappers.PickupPointDetailMapper
import nl.ns.lib.welnetia.data.repository.WelneTiaRepositoryImpl
import nl.ns.lib.welnetia.data.repository.PickUpPointRepositoryImpl
import nl.ns.lib.welnetia.domain.repository.WelneTiaRepository
import nl.ns.lib.welnetia.domain.repository.PickUpPointRepository
import nl.ns.lib.welnetia.domain.usecase.GetActiveNearbyPointsOfInterests
import nl.ns.lib.welnetia.domain.usecase.GetActiveNearbyPointsOfInterestsImpl
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaFilters
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkers
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkersImpl
import nl.ns.lib.welnetia.domain.usecase.GetPickupPointDetails
import nl.ns.lib.welnetia.domain.usecase.GetPickupPointDetailsImpl
import nl.ns.lib.welnetia.domain.usecase.LatestMapLocation
import nl.ns.lib.welnetia.domain.usecase.LatestMapLocationImpl
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterestImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Callers must pass this name to get the shared GetWelneTiaMarkers instance rather than a fresh
 * one.
 */
const val QUALIFIER_NEARBY_ME = "WelneTia"

/**
 * Load this module with startKoin or loadKoinModules before anything here is injected.
 */
val welneTiaLibModule: Module =
    module {
        // Every consumer shares one repository instance, created when it is first requested,
        // together with the mappers and data source it resolves then.
        single<WelneTiaRepository> {
            WelneTiaRepositoryImpl(
                welneTiaRemoteDataSource = get(),
                nearbyMyMessageResponseMapper = get(),
                nearbyMyLocationResponseMapper = get(),
            )
        }

        // As a single, every consumer that injects SelectedPointOfInterest gets this same
        // instance.
        single<SelectedPointOfInterest> {
            SelectedPointOfInterestImpl()
        }

        // Each injection builds a new LatestMapLocationImpl, and its one argument is resolved by
        // type.
        factory<LatestMapLocation> {
            LatestMapLocationImpl(
                get(),
            )
        }

        factory<GetPickupPointDetails> {
            GetPickupPointDetailsImpl(
                pickUpPointRepository = get(),
            )
        }

        // Here userLocation is looked up by type and has no definition in this module.
        factory<GetWelneTiaMarkers> {
            GetWelneTiaMarkersImpl(
                welneTiaRepository = get(),
                userLocation = get(),
            )
        }

        // The qualified registration is a single, so every consumer that asks for it by this name
        // shares one GetWelneTiaMarkersImpl. An unqualified request gets a new instance from the
        // factory above instead.
        single<GetWelneTiaMarkers>(
            named(QUALIFIER_NEARBY_ME),
        ) {
            GetWelneTiaMarkersImpl(
                welneTiaRepository = get(),
                userLocation = get(),
            )
        }

        // No interface binding here, so consumers must inject GetWelneTiaFilters by its concrete
        // type.
        factory {
            GetWelneTiaFilters(
                welneTiaRepository = get(),
            )
        }

        factory<GetActiveNearbyPointsOfInterests> {
            GetActiveNearbyPointsOfInterestsImpl(
                welneTiaRepository = get(),
            )
        }

        // As a factory, this calls createWelneTiaApiService again for each resolution. It needs
        // the OkHttp client registered under exactly this name.
        factory<WelneTiaApiService> {
            createWelneTiaApiService(
                environment = get(),
                okHttpClient = get(named("okhttp-client-with-business-auth")),
            )
        }

        // A new data source is created on every injection, wrapping whatever API service the
        // factory above returns.
        factory<WelneTiaRemoteDataSource> {
            WelneTiaRemoteDataSourceImpl(
                welneTiaApiService = get(),
            )
        }

        factory { PickupPointDetailMapper() }
        factory<GetPickupPointDetails> {
            GetPickupPointDetailsImpl(get())
        }
        // Here placesApi is resolved by type, and nothing in this module defines it.
        factory<PickUpPointRepository> {
            PickUpPointRepositoryImpl(
                placesApi = get(),
                pickupPointDetailMapper = get(),
            )
        }
        // Both mappers are factories, so each repository or caller that resolves them receives its
        // own new instance.
        factory { WelneTiaMessageResponseMapper() }
        factory { WelneTiaLocationResponseMapper() }
    }
