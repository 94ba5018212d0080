/*
 * Registers the Koin definitions for web login: one view model built from a configuration the
 * caller supplies, plus factories for the consumer and business login-config and login use cases,
 * the addable account types, and the add-account and forgot-password URL lookups. The view model
 * resolves the config and login use cases declared below by type, so those definitions must stay
 * loaded together with it. All use cases are factories, so each request gets a new instance and
 * none is shared.
 */
@file:JvmName("LoginModuleKt")

package nl.ns.feature.login

import android.content.res.Resources
import nl.ns.feature.login.usecase.GetAddAccountUrl
import nl.ns.feature.login.usecase.GetAddableAccountTypes
import nl.ns.feature.login.usecase.GetForgotAccountPasswordUrl
import nl.ns.feature.login.usecase.web.GetBusinessWebLoginConfig
import nl.ns.feature.login.usecase.web.GetConsumerWebLoginConfig
import nl.ns.feature.login.usecase.web.LoginBusinessWeb
import nl.ns.feature.login.usecase.web.LoginConsumerWeb
import nl.ns.framework.account.usecase.RefreshBusinessProfile
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.authentication.ConsumerAuthentication
import nl.ns.framework.authentication.authenticator.ForcedLogoutDebugLogger
import nl.ns.framework.authentication.usecase.business.StoreBusinessTokens
import nl.ns.framework.authentication.usecase.consumer.StoreConsumerTokens
import nl.ns.framework.buildconfig.DevelopmentOptionsFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val loginModule: Module = module {
    // The configuration arrives as a Koin parameter, so every request for this view model must
    // pass one, for example with parametersOf(configuration). The first five arguments are bound
    // by position and the rest by name. The development options flag is read once here, so an
    // instance keeps the value it saw when it was created.
    viewModel { (configuration: WebLoginViewModelConfiguration) ->
        // The sixth constructor parameter keeps its default value
        WebLoginViewModel(
            get<GetConsumerWebLoginConfig>(),
            get<GetBusinessWebLoginConfig>(),
            get<LoginConsumerWeb>(),
            get<LoginBusinessWeb>(),
            get<GetAddableAccountTypes>(),
            analyticsTracker = get<AnalyticsTracker>(),
            viewModelConfiguration = configuration,
            developmentOptionsEnabled = get<DevelopmentOptionsFlag>().enabled,
            getEnvironment = get<GetEnvironment>(),
            featureFlagRepository = get<FeatureFlagRepository>()
        )
    }
    factory {
        // Both arguments are resolved from the constructor's parameter types, so each type needs
        // exactly one matching definition.
        GetConsumerWebLoginConfig(get(), get())
    }
    factory {
        GetBusinessWebLoginConfig(get(), get())
    }
    factory {
        // Dependencies are resolved into typed locals first because the constructor takes them in
        // a different order than they are listed here.
        val refreshConsumerProfile: RefreshConsumerProfile = get()
        val consumerAuthentication: ConsumerAuthentication = get()
        val checkUserLoggedIn: CheckUserLoggedIn = get()
        val travelAssistanceEnabled: TravelAssistanceEnabled = get()
        val storeConsumerTokens: StoreConsumerTokens = get()
        val forcedLogoutDebugLogger: ForcedLogoutDebugLogger = get()
        LoginConsumerWeb(
            storeConsumerTokens,
            consumerAuthentication,
            refreshConsumerProfile,
            travelAssistanceEnabled,
            checkUserLoggedIn,
            forcedLogoutDebugLogger
        )
    }
    factory {
        // As with the consumer login, typed locals keep each dependency matched to its constructor
        // position.
        val refreshBusinessProfile: RefreshBusinessProfile = get()
        val storeBusinessTokens: StoreBusinessTokens = get()
        val businessAuthentication: BusinessAuthentication = get()
        LoginBusinessWeb(
            storeBusinessTokens,
            refreshBusinessProfile,
            businessAuthentication
        )
    }
    factory {
        GetAddableAccountTypes(
            get()
        )
    }
    factory {
        // Needs a Resources definition from another loaded module.
        GetAddAccountUrl(
            get<Resources>()
        )
    }
    factory {
        GetForgotAccountPasswordUrl(
            get<Resources>()
        )
    }
}
