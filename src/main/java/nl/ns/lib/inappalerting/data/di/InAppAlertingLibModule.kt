/*
 * Registers with Koin how the in-app alerting parts are built: both use cases get the repository,
 * which joins a remote data source (API service plus mapper) and a preferences data source. The
 * API service is built from an environment and a named OkHttp client. The environment,
 * getConfiguredLanguage and the "okhttp-client-ns" client are not declared here, so another loaded
 * module must supply them or resolution fails at runtime.
 */
package nl.ns.lib.inappalerting.data.di

import android.content.Context
import android.content.SharedPreferences
import nl.ns.lib.inappalerting.data.InAppAlertingMapper
import nl.ns.lib.inappalerting.data.InAppAlertingPreferencesDataSource
import nl.ns.lib.inappalerting.data.InAppAlertingRemoteDataSource
import nl.ns.lib.inappalerting.data.InAppAlertingRepositoryImpl
import nl.ns.lib.inappalerting.data.getInAppAlertingApiService
import nl.ns.lib.inappalerting.domain.InAppAlertingRepository
import nl.ns.lib.inappalerting.domain.usecase.GetActiveInAppAlert
import nl.ns.lib.inappalerting.domain.usecase.MarkInAppAlertAsClosed
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val inAppAlertingLibModule = module {
    factory {
        GetActiveInAppAlert(
            inAppAlertingRepository = get(),
            getConfiguredLanguage = get()
        )
    }
    factory {
        MarkInAppAlertAsClosed(
            inAppAlertingRepository = get()
        )
    }
    factory<InAppAlertingRepository> {
        InAppAlertingRepositoryImpl(
            inAppAlertingRemoteDataSource = get(),
            inAppAlertingPreferencesDataSource = get()
        )
    }
    factory {
        InAppAlertingRemoteDataSource(
            inAppAlertingApiService = get(),
            inAppAlertingMapper = get()
        )
    }
    // As a single, one instance is shared by every repository, so the SharedPreferences factory
    // below runs only when this instance is first created.
    single<InAppAlertingPreferencesDataSource> {
        InAppAlertingPreferencesDataSource(
            inAppAlertingPreferences = get(named("inAppAlertingPrefs"))
        )
    }
    // This qualifier must equal the name the preferences data source asks for.
    factory<SharedPreferences>(named("inAppAlertingPrefs")) {
        androidContext().getSharedPreferences("PREFS_IN_APP_ALERTING", Context.MODE_PRIVATE)
    }
    factory {
        InAppAlertingMapper()
    }
    factory {
        getInAppAlertingApiService(
            environment = get(),
            okHttpClient = get(named("okhttp-client-ns"))
        )
    }
}
