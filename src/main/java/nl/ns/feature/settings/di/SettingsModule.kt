/*
 * Koin definitions for the settings screen that also pull in the developer options definitions, so
 * loading this module alone makes both screens resolvable. The view model factory gathers its
 * collaborators by type and unwraps the build version wrappers into plain values. The navigation
 * manager factory is built per activity.
 */
package nl.ns.feature.settings.di

import androidx.activity.ComponentActivity
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import nl.ns.component.navigation.manager.SettingsNavigationManager
import nl.ns.feature.settings.SettingsViewModel
import nl.ns.feature.settings.navigation.SettingsNavigationManagerImpl
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.buildconfig.VersionCode
import nl.ns.framework.buildconfig.VersionName
import nl.ns.framework.developeroptions.DeveloperOptions
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.SetLanguage
import nl.ns.framework.pushmessaging.usecase.SendTestMessage
import nl.ns.framework.pushmessaging.usecase.UpdateLanguage
import nl.ns.framework.theme.GetConfiguredTheme
import nl.ns.framework.theme.SetConfiguredTheme
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import org.koin.core.module.Module
import org.koin.dsl.module

val settingsModule = module {
    registerSettingsDefinitions()
}

private fun Module.registerSettingsDefinitions() {

    // Including developOptionsModule here means the app's module list only needs settingsModule
    // for the developer options factories to resolve as well.
    includes(developOptionsModule)

    factory {
        // VersionCode and VersionName are resolved as wrapper types and passed on through their
        // value property, so the view model takes plain values rather than the wrappers.
        SettingsViewModel(
            analyticsTracker = get<AnalyticsTracker>(),
            developerOptions = get<DeveloperOptions>(),
            getConfiguredLanguage = get<GetConfiguredLanguage>(),
            getConfiguredTheme = get<GetConfiguredTheme>(),
            oneTrustSdk = get<OTPublishersHeadlessSDK>(),
            sendTestMessage = get<SendTestMessage>(),
            setConfiguredTheme = get<SetConfiguredTheme>(),
            setLanguage = get<SetLanguage>(),
            trainDetectionPreferences = get<TrainDetectionPreferences>(),
            versionCode = get<VersionCode>().value,
            versionName = get<VersionName>().value,
            updatePushMessageLanguage = get<UpdateLanguage>()
        )
    }

    // Built for the activity that the caller passes through parametersOf, as startActivity runs on it.
    factory<SettingsNavigationManager> { (activity: ComponentActivity) ->
        SettingsNavigationManagerImpl(activity)
    }
}
