/*
 * Koin definitions for the developer options screen: a module value delegates to a private Module
 * extension that registers two factories. The view model factory pulls every collaborator from the
 * container by type, and the navigation manager factory needs the caller to pass an activity as a
 * parameter.
 */
package nl.ns.feature.settings.di

import androidx.fragment.app.FragmentActivity
import app.avo.androidanalyticsdebugger.DebuggerManager
import nl.ns.component.navigation.manager.DeveloperOptionsNavigationManager
import nl.ns.feature.settings.navigation.DeveloperOptionsNavigationManagerImpl
import nl.ns.feature.settings.ui.developer.DeveloperOptionsViewModel
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.analytics.avo.usecase.GetSnowplowSessionId
import nl.ns.framework.analytics.avo.usecase.GetSnowplowUserId
import nl.ns.framework.analytics.crashlytics.GetCrashlyticsUserId
import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.ConsumerAuthentication
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.developeroptions.DeveloperOptions
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.framework.pushmessaging.usecase.GetPushTargetId
import nl.ns.framework.pushmessaging.usecase.OnEnvironmentSwitched
import org.koin.core.module.Module
import org.koin.dsl.module

val developOptionsModule = module {
    registerDeveloperOptionsDefinitions()
}

private fun Module.registerDeveloperOptionsDefinitions() {
    // A factory, not a single, so each injection builds a fresh view model; if any of the thirteen
    // requested types is missing from the loaded modules, it fails when the view model is
    // resolved.
    factory {
        DeveloperOptionsViewModel(
            developerOptions = get<DeveloperOptions>(),
            mijnNsPreferences = get<MijnNsPreferences>(),
            businessAuthentication = get<BusinessAuthentication>(),
            consumerAuthentication = get<ConsumerAuthentication>(),
            onEnvironmentSwitchedPushMessage = get<OnEnvironmentSwitched>(),
            cloudMessagingRepository = get<CloudMessagingRepository>(),
            getPushId = get<GetPushId>(),
            getPushTargetId = get<GetPushTargetId>(),
            avoDebugger = get<DebuggerManager>(),
            getSnowplowUserId = get<GetSnowplowUserId>(),
            getSnowplowSessionId = get<GetSnowplowSessionId>(),
            tokenManager = get<TokenManager>(),
            getCrashlyticsUserID = get<GetCrashlyticsUserId>()
        )
    }

    // Bound to the interface type, so callers must request it as DeveloperOptionsNavigationManager
    // and pass a FragmentActivity through parametersOf; resolving it without that parameter fails
    // on the destructuring.
    factory<DeveloperOptionsNavigationManager> { (activity: FragmentActivity) ->
        DeveloperOptionsNavigationManagerImpl(activity)
    }
}
