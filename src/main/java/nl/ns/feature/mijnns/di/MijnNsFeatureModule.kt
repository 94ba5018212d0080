/*
 * Declares the Koin bindings for the feature: card settings, widget view models, preferences and
 * navigation. Factories build a new object on each request. The preferences binding is a single
 * shared instance. View models follow the lifecycle of their owner. The navigation and deeplink
 * bindings need runtime parameters from the caller.
 */
package nl.ns.feature.mijnns.di

import android.content.Context
import androidx.activity.ComponentActivity
import nl.ns.android.configuration.Configuration
import nl.ns.component.navigation.deeplink.MyNSDeeplinkIntentResolver
import nl.ns.component.navigation.manager.MijnNSNavigationManager
import nl.ns.component.widgets.mijnns.cardsettings.CardSettingsViewModel
import nl.ns.component.widgets.mijnns.cardsettings.DeleteCard
import nl.ns.component.widgets.mijnns.cardsettings.SaveCardCustomName
import nl.ns.component.widgets.mijnns.compose.cardnotifications.cardNotificationsModule
import nl.ns.component.widgets.mijnns.compose.simple.SimpleWidgetViewModel
import nl.ns.component.widgets.mijnns.legacy.checkedin.checkedInWidgetModule
import nl.ns.feature.mijnns.legacy.card.MijnNsCardServiceProvider
import nl.ns.feature.mijnns.mijnns.forgottencheckout.OnboardingForgottenCheckoutViewModel
import nl.ns.feature.mijnns.mijnns.navigation.MijnNSNavigationManagerImpl
import nl.ns.feature.mijnns.mijnns.navigation.MyNSDeeplinkIntentResolverImpl
import nl.ns.feature.mijnns.mijnns.preferences.MijnNsPreferencesImpl
import nl.ns.feature.mijnns.redesign.CardListViewModel
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.storage.MIJN_NS_PREFS_KEYVALUESTORE
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val module = module {
    // Pulls in the bindings of these modules, so loading this one module also registers them.
    includes(checkedInWidgetModule, cardNotificationsModule)
    factory { SimpleWidgetViewModel(get(), get(), get()) }
    viewModel { CardSettingsViewModel(get(), get(), get(), get(), get(), get()) }
    factory { SaveCardCustomName(get(), get()) }
    factory { DeleteCard(get(), get(), get(), get(), get()) }
    // Bound once for the whole app, over the key-value store that was registered under the named
    // qualifier.
    single<MijnNsPreferences> { MijnNsPreferencesImpl(get(named(MIJN_NS_PREFS_KEYVALUESTORE))) }
    viewModel {
        OnboardingForgottenCheckoutViewModel()
    }
    viewModel { CardListViewModel(get()) }
    // Reads the service from Configuration each time a provider is created.
    factory { MijnNsCardServiceProvider(Configuration.customerConsumerAuthApiService) }
    // The caller must pass a Context through parametersOf when it resolves this; otherwise
    // resolution fails.
    factory<MyNSDeeplinkIntentResolver> { (context: Context) -> MyNSDeeplinkIntentResolverImpl(context) }
    // Needs the ComponentActivity passed as a parameter, so the manager is tied to that activity.
    factory<MijnNSNavigationManager> { (activity: ComponentActivity) -> MijnNSNavigationManagerImpl(activity) }
}

/**
 * Exposes the same private module instance on every access.
 */
val mijnNsFeatureModule get() = module
