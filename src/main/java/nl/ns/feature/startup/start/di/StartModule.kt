/*
 * Koin module wiring the start screen. The StartViewModel factory takes an Intent and forwards it
 * as a parameter to build the LaunchDataProvider. The MigrationsManager is built from preference
 * storage and two migration actions. Two push message handlers are registered as singletons under
 * the RemoteMessageHandler type.
 */
package nl.ns.feature.startup.start.di

import android.content.Intent
import java.time.Clock
import nl.ns.component.navigation.DeeplinkNavigationManager
import nl.ns.feature.startup.pushmessaging.TestRemoteMessageHandler
import nl.ns.feature.startup.pushmessaging.TripMonitoringRemoteMessageHandler
import nl.ns.feature.startup.start.StartViewModel
import nl.ns.feature.startup.start.data.IntentLaunchDataProvider
import nl.ns.feature.startup.start.domain.LaunchDataProvider
import nl.ns.feature.startup.start.migrations.LanguageMigrationAction
import nl.ns.feature.startup.start.migrations.migrationsModule
import nl.ns.feature.startup.start.migrations.TravelPlannerMigrationAction
import nl.ns.framework.migrations.MigrationPreferencesDataSource
import nl.ns.framework.migrations.MigrationsManager
import nl.ns.framework.migrations.MigrationsManagerImpl
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

const val SYSTEM_DEFAULT_ZONE_CLOCK_QUALIFIER = "SYSTEM_DEFAULT_ZONE_CLOCK_QUALIFIER"

val startModule = module {

    includes(migrationsModule)

    // Every resolution needs an Intent supplied through parametersOf, which is passed on unchanged
    // to the LaunchDataProvider factory below.
    factory { (intent: Intent) ->
        StartViewModel(
            launchDataProvider = get { parametersOf(intent) },
            migrationsManager = get(),
            checkCookieConsent = get(),
            getVersionResult = get()
        )
    }

    // Declared with the interface type so the get call in the StartViewModel factory resolves to
    // this binding.
    factory<LaunchDataProvider> { (intent: Intent) -> IntentLaunchDataProvider(intent) }

    factory<MigrationPreferencesDataSource> {
            MigrationPreferencesDataSource(
                MigrationPreferencesDataSource.getSharedPreferences(androidApplication())
            )
        }

    factory<MigrationsManager> {
            MigrationsManagerImpl(
                get(),
                3,
                get<LanguageMigrationAction>(),
                get<TravelPlannerMigrationAction>()
            )
        }

    // The named qualifier keeps this binding apart from any unqualified Clock, and the factory
    // builds a fresh clock in the device's default zone on each request.
    factory<Clock>(named(SYSTEM_DEFAULT_ZONE_CLOCK_QUALIFIER)) { Clock.systemDefaultZone() }

    // Held once per Koin container and also bound to RemoteMessageHandler, as is the handler
    // below.
    single { TestRemoteMessageHandler(androidContext(), get()) } bind RemoteMessageHandler::class
    single {
            TripMonitoringRemoteMessageHandler(
                androidContext(),
                get<DeeplinkNavigationManager> {
                    parametersOf(androidContext())
                }
            )
        }.bind<RemoteMessageHandler>()
}
