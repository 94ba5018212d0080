/*
 * Wires the register-journey library into Koin. Storage and network pieces come first: the
 * preferences source and the database as singletons, and the mappers and the remote source as
 * factories. Two singleton repositories build on them. Every use case is a factory that gets one
 * of these repositories and, when it works with registrations, the push id provider from the
 * graph. Koin resolves each get() when a definition is first requested, so the order of
 * declarations does not matter.
 */
package nl.ns.lib.registerjourney.data.di

import android.content.Context
import java.time.Clock
import nl.ns.lib.registerjourney.data.LocalJourneyNotificationsDataSource
import nl.ns.lib.registerjourney.data.RegisterJourneyAnonymousStoredData
import nl.ns.lib.registerjourney.data.RegisterJourneyRemoteDataSource
import nl.ns.lib.registerjourney.data.RegisterJourneyRemoteDataSourceImpl
import nl.ns.lib.registerjourney.data.RegisterJourneyRepositoryImpl
import nl.ns.lib.registerjourney.data.TripNotificationPreferencesDataSource
import nl.ns.lib.registerjourney.data.TripNotificationPreferencesRepositoryImpl
import nl.ns.lib.registerjourney.data.database.SavedTravelsDatabase
import nl.ns.lib.registerjourney.data.database.createSavedTravelsDatabase
import nl.ns.lib.registerjourney.data.network.mapper.RegisterJourneyErrorMapper
import nl.ns.lib.registerjourney.data.network.mapper.TripNotificationPreferencesMapper
import nl.ns.lib.registerjourney.domain.RegisterJourneyRepository
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.lib.registerjourney.domain.usecase.AreJourneyNotificationsEnabled
import nl.ns.lib.registerjourney.domain.usecase.FirstUpcomingSavedTrip
import nl.ns.lib.registerjourney.domain.usecase.FirstUpcomingSavedTripImpl
import nl.ns.lib.registerjourney.domain.usecase.GetRegistrationsTrips
import nl.ns.lib.registerjourney.domain.usecase.GetTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.RefreshRegistrationsTrips
import nl.ns.lib.registerjourney.domain.usecase.RemoveRegistrationTrip
import nl.ns.lib.registerjourney.domain.usecase.ResetNewTripNotificationsCount
import nl.ns.lib.registerjourney.domain.usecase.RegisterJourney
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.ToggleKeepTrip
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin module of the register-journey library: the trip notification preference storage and the
 * use cases that read and change a trip's registration.
 */
val registerJourneyLibModule = module {
    // The preferences source is built with the preferences object that its own
    // getSharedPreferences picks from the app context.
    single {
        TripNotificationPreferencesDataSource(
            sharedPreferences = TripNotificationPreferencesDataSource.getSharedPreferences(androidContext()),
        )
    }
    // One database instance serves everyone in this Koin container who asks for
    // SavedTravelsDatabase.
    single<SavedTravelsDatabase> { createSavedTravelsDatabase(androidContext()) }
    // The mappers are factories, so each get() builds a new instance.
    factory { TripNotificationPreferencesMapper() }
    factory { RegisterJourneyErrorMapper() }
    // Bound to the interface, so repositories ask for RegisterJourneyRemoteDataSource and receive
    // this implementation with the API service and the error mapper from the graph.
    factory<RegisterJourneyRemoteDataSource> {
        RegisterJourneyRemoteDataSourceImpl(
            registerJourneyApiService = get(),
            errorMapper = get(),
        )
    }
    // One repository holds the registered trips and the new-trip count for the whole app.
    single<TripNotificationPreferencesRepository> {
        // fetchTrip and the other arguments are resolved by type. This repository is the one that
        // the preference, keep, refresh, removal and reset use cases below receive.
        TripNotificationPreferencesRepositoryImpl(
            registerJourneyRemoteDataSource = get(),
            tripNotificationPreferencesDataSource = get(),
            tripNotificationPreferencesMapper = get(),
            savedTravelsDatabase = get(),
            fetchTrip = get(),
        )
    }
    // Builds its two local stores inline instead of as separate definitions, so they exist only
    // inside this repository.
    single<RegisterJourneyRepository> {
        // The anonymous data gets its own private preferences file with MODE_PRIVATE, separate
        // from the notifications store, which picks its file through getSharedPreferences.
        RegisterJourneyRepositoryImpl(
            registerJourneyRemoteDataSource = get(),
            registerJourneyAnonymousStoredData = RegisterJourneyAnonymousStoredData(
                androidContext().getSharedPreferences("register_journey_anonymous_data", Context.MODE_PRIVATE),
            ),
            localJourneyNotificationsDataSource = LocalJourneyNotificationsDataSource(
                LocalJourneyNotificationsDataSource.getSharedPreferences(androidContext()),
            ),
        )
    }
    // GetTripNotificationPreferences, GetRegistrationsTrips and ResetNewTripNotificationsCount
    // need only the repository.
    factory { GetTripNotificationPreferences(repository = get()) }
    // Use cases that change or fetch registrations also get the push id provider from the graph.
    factory { SaveTripNotificationPreferences(repository = get(), pushIdProvider = get()) }
    factory { ToggleKeepTrip(repository = get(), pushIdProvider = get()) }
    // RegisterJourney and AreJourneyNotificationsEnabled use RegisterJourneyRepository, not the
    // preferences repository.
    factory { RegisterJourney(registerJourneyRepository = get()) }
    factory { AreJourneyNotificationsEnabled(registerJourneyRepository = get()) }
    factory { GetRegistrationsTrips(repository = get()) }
    factory { ResetNewTripNotificationsCount(repository = get()) }
    factory { RefreshRegistrationsTrips(repository = get(), pushIdProvider = get()) }
    factory { RemoveRegistrationTrip(repository = get(), pushIdProvider = get()) }
    // Clock.systemDefaultZone() gives the current instant in the device's default time zone; a
    // fixed Clock can be passed to the constructor instead.
    factory<FirstUpcomingSavedTrip> {
        FirstUpcomingSavedTripImpl(
            featureFlagRepository = get(),
            notificationPreferencesRepository = get(),
            pushIdProvider = get(),
            clock = Clock.systemDefaultZone(),
        )
    }
}
