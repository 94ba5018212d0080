package nl.ns.lib.registerjourney.data.di

import nl.ns.lib.registerjourney.data.TripNotificationPreferencesDataSource
import nl.ns.lib.registerjourney.domain.usecase.GetTripNotificationPreferences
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
    single {
        TripNotificationPreferencesDataSource(
            sharedPreferences = TripNotificationPreferencesDataSource.getSharedPreferences(androidContext()),
        )
    }
    factory { GetTripNotificationPreferences(repository = get()) }
    factory { SaveTripNotificationPreferences(repository = get(), pushIdProvider = get()) }
    factory { ToggleKeepTrip(repository = get(), pushIdProvider = get()) }
    factory { RegisterJourney(registerJourneyRepository = get()) }
}
