/*
 * Registers the Koin bindings for the start screen: a per-activity StartViewModel, the migration
 * setup it runs on launch, and two app-wide remote message handlers. The view model factory must
 * be resolved with a StartActivity parameter, because its navigation and its launch data both read
 * from that activity. The migrations manager is rebuilt on each injection, but it reads its state
 * through a data source backed by shared preferences.
 */
package nl.ns.android.activity.start

import kotlinx.coroutines.Dispatchers
import nl.ns.android.activity.start.data.IntentLaunchDataProvider
import nl.ns.android.activity.start.domain.GetAppLaunchPath
import nl.ns.android.activity.start.migrations.LanguageMigrationAction
import nl.ns.android.activity.start.workers.work.RemoveOldLandelijkePushWork
import nl.ns.component.navigation.DeeplinkNavigationManager
import nl.ns.feature.startup.pushmessaging.TestRemoteMessageHandler
import nl.ns.feature.startup.pushmessaging.TripMonitoringRemoteMessageHandler
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.cookieconsent.CheckCookieConsent
import nl.ns.framework.localization.SetLanguage
import nl.ns.framework.migrations.MigrationAction
import nl.ns.framework.migrations.MigrationPreferencesDataSource
import nl.ns.framework.migrations.MigrationsManager
import nl.ns.framework.migrations.MigrationsManagerImpl
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.SubscribedTopicsRepository
import nl.ns.framework.storage.PropertyService
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

val startModule =
    module {
        // Resolved with parametersOf(activity), and each resolution builds a fresh view model
        // graph bound to that one activity.
        factory { (activity: StartActivity) ->
            // The same launch data provider feeds both the view model and the launch path use case
            val launchDataProvider = IntentLaunchDataProvider(activity)
            StartViewModel(
                get<AnalyticsTracker>(),
                launchDataProvider,
                StartNavigation(activity),
                GetAppLaunchPath(launchDataProvider, Dispatchers.Main),
                get<MigrationsManager>(),
                get<CheckCookieConsent>(),
            )
        }
        factory { RemoveOldLandelijkePushWork(get<SubscribedTopicsRepository>(), get<AnalyticsTracker>()) }
        factory {
            MigrationPreferencesDataSource(
                MigrationPreferencesDataSource.getSharedPreferences(
                    androidApplication(),
                ),
            )
        }
        // The target version and the action array are passed in as they are;
        // LanguageMigrationAction is resolved lazily from its own factory below, so the order of
        // declarations inside the module does not matter.
        factory<MigrationsManager> {
            MigrationsManagerImpl(
                get<MigrationPreferencesDataSource>(),
                migrationVersion = 2,
                migrationActions = arrayOf<MigrationAction>(get<LanguageMigrationAction>()),
            )
        }
        factory { LanguageMigrationAction(get<PropertyService>(), get<SetLanguage>()) }
        // Both handlers are singletons bound to RemoteMessageHandler, so the graph holds two
        // definitions for that one type.
        single { TestRemoteMessageHandler(androidContext(), get()) } bind RemoteMessageHandler::class
        // The deeplink navigation manager is resolved with the application context as its
        // parameter, not with an activity.
        single {
            TripMonitoringRemoteMessageHandler(
                androidContext(),
                get<DeeplinkNavigationManager> { parametersOf(androidContext()) },
            )
        } bind RemoteMessageHandler::class
    }
