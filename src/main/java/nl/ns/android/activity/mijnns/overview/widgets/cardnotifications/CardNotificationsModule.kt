/*
 * Registers with Koin everything the card-notifications widget needs. The view model takes the
 * selected-card use case, card preferences, the push service interactor, the preferences-URL use
 * case, the error resolver and the analytics tracker. The interactor talks to two push APIs. One
 * of them is the consumer-auth registration service, which is built here on a named HTTP client.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

import nl.ns.android.configuration.Configuration
import nl.ns.android.domein.pushberichten.PushServiceInteractor
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.mijnns.data.rps.ReistransactiesPushApiService
import nl.ns.lib.mijnns.data.rps.ReistransactiesPushServiceApiConfig
import nl.ns.lib.mijnns.data.rps.TravelRegistrationPushConsumerAuthApiService
import nl.ns.lib.mijnns.legacy.usecase.ObserveSelectedOvCard
import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.mijnns.overview.widgets.cardnotifications.usecases.GetCommunicationPreferencesUrl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cardNotificationsModule = module {
    // viewModel scopes each instance to its ViewModelStore owner, so each screen owner gets its
    // own view model and state.
    viewModel { CardNotificationsViewModel(
        get<ObserveSelectedOvCard>(),
        get<OvChipCardsPreferences>(),
        get<PushServiceInteractor>(),
        get<GetCommunicationPreferencesUrl>(),
        get<RegisterCardNotificationsErrorMessageResolver>(),
        get<AnalyticsTracker>()
    ) }
    single { RegisterCardNotificationsErrorMessageResolver() }
    // factory builds a fresh use case on every injection, unlike the singles around it.
    factory { GetCommunicationPreferencesUrl(get(), get()) }
    // As a single, every consumer shares one interactor and the same card preferences instance.
    single {
        PushServiceInteractor(
            get<ReistransactiesPushApiService>(),
            get<TravelRegistrationPushConsumerAuthApiService>(),
            get<GetPushId>(),
            get<CloudMessagingRepository>(),
            get<GetConfiguredLanguage>(),
            get<OvChipCardsPreferences>(),
        )
    }
    single<TravelRegistrationPushConsumerAuthApiService> {
        ReistransactiesPushServiceApiConfig.createConsumerAuthRegistrationService(
            environment = get(),
            simpleLoggingClient = get(named("okhttp-client-with-consumer-auth")),
        )
    }
    single { Configuration }
}
