/*
 * Registers the app's Koin dependency definitions: private SharedPreferences files under string
 * qualifiers, Android system services, API services read from Configuration, mappers and analytics
 * helpers. Each private Module extension adds one definition and is called from the appModule
 * block. A single builds one instance per Koin container and reuses it, while a factory builds a
 * new one on every get. Definitions resolve lazily when first requested, so their order here does
 * not matter. Every androidContext() call needs Koin to have been started with an Android context.
 */
package nl.ns.android.di

import android.app.UiModeManager
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager

import androidx.core.content.getSystemService

import com.google.gson.Gson

import nl.ns.android.configuration.Configuration
import nl.ns.android.database.ZakelijkRepository
import nl.ns.android.domein.language.GetConfiguredLanguage
import nl.ns.android.domein.language.GetConfiguredLanguageImpl
import nl.ns.android.mivatec.mapper.LegacyLocationMapper
import nl.ns.android.mivatec.mapper.LocationMapper
import nl.ns.android.mivatec.mapper.TravelRequestMapper
import nl.ns.android.service.backendapis.reisinfo.VerstoringenService
import nl.ns.android.service.backendapis.reisinfo.VerstoringenServiceImpl
import nl.ns.android.util.analytics.AnalyticsUserPropertiesGenerator
import nl.ns.android.util.analytics.UpdateAnalyticsUserProperties
import nl.ns.android.util.forgotcheckout.usecase.ForgotCheckoutServiceIntentProviderImpl
import nl.ns.component.widgets.mijnns.compose.cardnotifications.usecases.ForgotCheckoutServiceIntentProvider
import nl.ns.component.widgets.mijnns.compose.simple.Toaster
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.network.ConsumerAccountApiService
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalService
import nl.ns.lib.mijnns.legacy.helper.ConsumerZakelijkHelper
import nl.ns.lib.mijnns.legacy.helper.ConsumerZakelijkHelperImpl
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCard
import nl.ns.lib.registerjourney.data.network.RegisterJourneyApiService

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * includes pulls every definition of jobManagerModule into this module, so loading appModule alone
 * is enough.
 */
val appModule: Module = module {
    includes(jobManagerModule)
    reisplannerPrefs()
    sharedModalityPrefs()
    authPrefs()
    savedTravelPrefs()
    cookieConsentPrefs()
    settingsPrefs()
    sharedTravelDataPrefs()
    mijnNsDataPrefs()
    analyticsDataPrefs()
    // MijnNsPreferences and GetSelectedOrFavoriteOvCard must be defined in some loaded module, or
    // the first request for the helper fails.
    single<ConsumerZakelijkHelper> {
        ConsumerZakelijkHelperImpl(get<MijnNsPreferences>(), get<GetSelectedOrFavoriteOvCard>())
    }
    zakelijkRepository()
    factory<GetConfiguredLanguage> { GetConfiguredLanguageImpl() }
    toaster()
    connectivityManager()
    locationManager()
    uiModeManager()
    // This factory re-reads the Configuration property on each get, while the single below reads
    // its property once and keeps that object for the container's lifetime.
    factory<RegisterJourneyApiService> { Configuration.registerJourneyAuthApiService }
    single<ConsumerAccountApiService> { Configuration.accountAuthApiService }
    customerConsumerAuthApiService()
    customerConsumerApiPortalService()
    customerBusinessAuthApiService()

    analyticsUserPropertiesGeneratorProvider()
    updateAnalyticsUserPropertiesProvider()
    serviceIntentProvider()

    // Each get returns a fresh Gson, so callers share no instance.
    factory { Gson() }

    factory { LocationMapper() }
    factory { LegacyLocationMapper() }
    // Koin fills both get() calls from the constructor's parameter types.
    factory { TravelRequestMapper(get(), get()) }
    // The four get() calls resolve by parameter type, so each type must have exactly one
    // unqualified definition.
    factory<VerstoringenService> { VerstoringenServiceImpl(get(), get(), get(), get()) }
}

private fun Module.reisplannerPrefs() {
    // A factory is cheap here because Android returns the same SharedPreferences instance for the
    // same file name within a process. Consumers must request the exact qualifier string, not the
    // file name.
    factory(named("REISPLANNER_PREFERENCES_QUALIFIER")) { androidContext().getSharedPreferences("REISPLANNER_PREFS", Context.MODE_PRIVATE) }
}

private fun Module.sharedModalityPrefs() {
    factory(named("SHARED_MODALITY_PREFERENCES_QUALIFIER")) { androidContext().getSharedPreferences("SHARED_MODALITY_PREFS", Context.MODE_PRIVATE) }
}

private fun Module.savedTravelPrefs() {
    factory(named("SAVEDTRAVEL_PREFERENCES_QUALIFIER")) {
        androidContext().getSharedPreferences("SAVED_TRAVEL_PREFS", Context.MODE_PRIVATE)
    }
}

private fun Module.authPrefs() {
    factory(named("AUTH_PREFERENCES_QUALIFIER")) { androidContext().getSharedPreferences("AUTH_PREFS", Context.MODE_PRIVATE) }
}

private fun Module.cookieConsentPrefs() {
    factory(named("COOKIE_CONSENT_PREFERENCES_QUALIFIER")) { androidContext().getSharedPreferences("COOKIE_CONSENT_PREFS", Context.MODE_PRIVATE) }
}

private fun Module.settingsPrefs() {
    factory(named("SETTINGS_PREFS_QUALIFIER")) { androidContext().getSharedPreferences("SETTINGS_PREFS", Context.MODE_PRIVATE) }
}

private fun Module.sharedTravelDataPrefs() {
    // The qualifier reads SHARE_TRAVEL_DATA while the file is SHARED_TRAVEL_DATA_PREFS. Lookups
    // must use the qualifier spelling.
    factory(named("SHARE_TRAVEL_DATA_PREFS_QUALIFIER")) {
        androidContext().getSharedPreferences(
            "SHARED_TRAVEL_DATA_PREFS",
            Context.MODE_PRIVATE
        )
    }
}

private fun Module.mijnNsDataPrefs() {
    factory(named("MIJN_NS_PREFS_QUALIFIER")) { androidContext().getSharedPreferences("MIJN_NS_DATA_PREFS", Context.MODE_PRIVATE) }
}

private fun Module.analyticsDataPrefs() {
    factory(named("ANALYTICS_PREFS_QUALIFIER")) { androidContext().getSharedPreferences("ANALYTICS_DATA_PREFS", Context.MODE_PRIVATE) }
}

/**
 * androidContext() is the context given at Koin start-up, so the one repository is not tied to any
 * screen.
 */
private fun Module.zakelijkRepository() = single { ZakelijkRepository(androidContext()) }

private fun Module.toaster() = single { Toaster(androidContext()) }

/**
 * The androidx getSystemService<T>() extension returns a nullable type, null when the service is
 * unavailable. The single caches whatever the first call returned.
 */
private fun Module.connectivityManager() = single { androidContext().getSystemService<ConnectivityManager>() }

private fun Module.locationManager() = single { androidContext().getSystemService<LocationManager>() }

private fun Module.uiModeManager() = single { androidContext().getSystemService<UiModeManager>() }

/**
 * As with the account service above, the Configuration property is read once and then cached.
 */
private fun Module.customerConsumerAuthApiService() = single<CustomerConsumerAuthApiService> { Configuration.customerConsumerAuthApiService }

private fun Module.customerConsumerApiPortalService() = single<CustomerConsumerApiApiPortalService> { Configuration.customerConsumerApiPortalService }

private fun Module.customerBusinessAuthApiService() = single<CustomerBusinessAuthApiService> { Configuration.customerBusinessAuthApiService }

private fun Module.analyticsUserPropertiesGeneratorProvider() = factory { AnalyticsUserPropertiesGenerator() }

/**
 * The explicit types choose which definitions are fetched. The generator is a factory, so each new
 * UpdateAnalyticsUserProperties gets its own generator, and AnalyticsTracker must be defined in
 * another loaded module.
 */
private fun Module.updateAnalyticsUserPropertiesProvider() = factory {
    val tracker: AnalyticsTracker = get()
    val generator: AnalyticsUserPropertiesGenerator = get()
    UpdateAnalyticsUserProperties(generator, tracker)
}

/**
 * Bound to the interface type, so consumers ask for ForgotCheckoutServiceIntentProvider and all
 * share one instance.
 */
private fun Module.serviceIntentProvider() = single<ForgotCheckoutServiceIntentProvider> { ForgotCheckoutServiceIntentProviderImpl() }
