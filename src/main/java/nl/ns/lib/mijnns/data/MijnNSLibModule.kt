/*
 * Koin module that wires the account library's data layer. It binds repository and use-case
 * interfaces to their implementations, pulls in the domain and legacy modules, and builds three
 * push API services that differ by the named HTTP client they get. Entries declared with single
 * are created once per Koin container and shared by every requester. Entries declared with factory
 * are built again on each lookup. Each get() resolves by type, plus a qualifier where one is
 * given, when the instance is first requested, so a binding missing from every loaded module only
 * fails at that moment.
 */
package nl.ns.lib.mijnns.data

import nl.ns.framework.account.usecase.RefreshConsumerCards
import nl.ns.framework.remoteconfig.FeatureFlagParameterRepository
import nl.ns.lib.mijnns.AddOvPasCardRepository
import nl.ns.lib.mijnns.CardRepository
import nl.ns.lib.mijnns.RemotePermissionsRepository
import nl.ns.lib.mijnns.balance.BalanceRepository
import nl.ns.lib.mijnns.data.balance.BalanceRepositoryImpl
import nl.ns.lib.mijnns.data.balance.GetBalanceOvPas
import nl.ns.lib.mijnns.data.cards.RefreshCardsApplicationLifecycleObserver
import nl.ns.lib.mijnns.data.customerapi.ConsumerProductsRepositoryImpl
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalDataSource
import nl.ns.lib.mijnns.data.customerapi.ProductInMemoryDataSource
import nl.ns.lib.mijnns.data.customerapi.mapper.ContractsResponseMapper
import nl.ns.lib.mijnns.data.legacy.mijnNsLegacyModule
import nl.ns.lib.mijnns.data.rps.ReistransactiesPushApiService
import nl.ns.lib.mijnns.data.rps.ReistransactiesPushServiceApiConfig
import nl.ns.lib.mijnns.data.rps.TravelRegistrationPushApiService
import nl.ns.lib.mijnns.data.sync.GetNSR
import nl.ns.lib.mijnns.data.sync.RefreshConsumerCardsImpl
import nl.ns.lib.mijnns.data.usecase.GetUserDisplayNameImpl
import nl.ns.android.ui.mijnns.usecase.GetUserEmailAddressImpl
import nl.ns.lib.mijnns.data.usecase.HasShareTravelDataPermission
import nl.ns.lib.mijnns.data.usecase.ObserveLoginButtonStateImpl
import nl.ns.lib.mijnns.data.usecase.ObserveMijnNsStatusMessagesImpl
import nl.ns.lib.mijnns.data.usecase.ShareTravelDataDialogRepositoryImpl
import nl.ns.lib.mijnns.data.usecase.ShareTravelDataPreferenceEvaluator
import nl.ns.lib.mijnns.data.usecase.ShareTravelDataPreferenceEvaluatorImpl
import nl.ns.lib.mijnns.mijnNSDomainModule
import nl.ns.lib.mijnns.product.ConsumerProductsRepository
import nl.ns.lib.mijnns.product.usecase.GetConsumerProducts
import nl.ns.lib.mijnns.usecase.GetAllCards
import nl.ns.lib.mijnns.usecase.GetAmountOfCards
import nl.ns.lib.mijnns.usecase.GetUserDisplayName
import nl.ns.lib.mijnns.usecase.GetUserEmailAddress
import nl.ns.lib.mijnns.usecase.ObserveLoginButtonState
import nl.ns.lib.mijnns.usecase.ObserveMijnNsStatusMessages
import nl.ns.lib.mijnns.usecase.ShareTravelDataDialogRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier names for the two TravelRegistrationPushApiService singletons below; an injection site
 * must pass the same named() value to receive the intended one.
 */
const val TRAVEL_REGISTRATION_WITH_CONSUMER_AUTH = "TRAVEL_REGISTRATION_WITH_CONSUMER_AUTH"
const val TRAVEL_REGISTRATION_WITH_BUSINESS_AUTH = "TRAVEL_REGISTRATION_WITH_BUSINESS_AUTH"

/**
 * includes() merges the domain and legacy definitions, so loading this single module also loads
 * them.
 */
val mijnNSLibModule = module {
    includes(mijnNSDomainModule, mijnNsLegacyModule)

    // Held as a single, so every consumer shares one repository instance and whatever state it
    // keeps.
    single<ConsumerProductsRepository> {
        ConsumerProductsRepositoryImpl(
            dataSource = get(),
            getConsumerUserName = get(),
            cache = get(),
            mapper = get(),
            getAllCards = get()
        )
    }
    factory<CustomerConsumerApiApiPortalDataSource> {
        CustomerConsumerApiApiPortalDataSource(service = get())
    }
    // Kept as a single: a factory here would give each requester its own instance, so anything it
    // stores would not be shared.
    single<ProductInMemoryDataSource> { ProductInMemoryDataSource() }
    // A factory, so each lookup builds a new CardRepositoryImpl over the legacy preference
    // wrapper.
    factory<CardRepository> {
        CardRepositoryImpl(
            legacyOvChipCardPreferenceWrapper = get(),
        )
    }
    factory<GetConsumerProducts> {
        GetConsumerProducts(
            consumerProductsRepository = get(),
        )
    }
    factory<ContractsResponseMapper> { ContractsResponseMapper() }
    factory<GetAmountOfCards> {
        GetAmountOfCards(
            getAllCards = get(),
        )
    }
    factory<GetAllCards> {
        GetAllCards(
            cardRepository = get(),
        )
    }
    factory<ObserveLoginButtonState> {
        ObserveLoginButtonStateImpl(
            observeLoginState = get(),
            getUserDisplayName = get(),
        )
    }
    // A single, so all observers of status messages share one instance.
    single<ObserveMijnNsStatusMessages> {
        ObserveMijnNsStatusMessagesImpl(
            businessMigration = get(),
            resources = get(),
        )
    }
    factory<AddOvPasCardRepository> {
        AddOvPasCardRepositoryImpl(
            dataSource = get(),
        )
    }
    // The only unqualified binding of this service type, built on the client qualified
    // "okhttp-client-ns"; a plain get() of ReistransactiesPushApiService resolves here.
    single<ReistransactiesPushApiService> {
        ReistransactiesPushServiceApiConfig.createService(
            environment = get(),
            simpleLoggingClient = get(named("okhttp-client-ns"))
        )
    }
    // The same interface is bound twice, under the consumer and business qualifiers, and each gets
    // its own authenticated client; a lookup without a qualifier matches neither binding.
    single<TravelRegistrationPushApiService>(named(TRAVEL_REGISTRATION_WITH_CONSUMER_AUTH)) {
        ReistransactiesPushServiceApiConfig.createConsumerAuthService(
            environment = get(),
            simpleLoggingClient = get(named("okhttp-client-with-consumer-auth"))
        )
    }
    single<TravelRegistrationPushApiService>(named(TRAVEL_REGISTRATION_WITH_BUSINESS_AUTH)) {
        ReistransactiesPushServiceApiConfig.createBusinessAuthService(
            environment = get(),
            simpleLoggingClient = get(named("okhttp-client-with-business-auth"))
        )
    }
    factory<GetUserEmailAddress> {
        GetUserEmailAddressImpl(
            mijnNsPreferences = get(),
        )
    }
    factory<GetUserDisplayName> {
        GetUserDisplayNameImpl(
            preferences = get(),
        )
    }
    factory<RemotePermissionsRepository> {
        RemotePermissionsRepositoryImpl(
            dataSource = get(),
        )
    }
    factory<BalanceRepository> {
        BalanceRepositoryImpl(
            dataSource = get(),
        )
    }
    factory<GetBalanceOvPas> {
        GetBalanceOvPas(
            balanceRepository = get(),
        )
    }
    factory<HasShareTravelDataPermission> {
        HasShareTravelDataPermission(
            remotePermissionsRepository = get(),
        )
    }
    factory<ShareTravelDataPreferenceEvaluator> {
        // The feature flag repository is resolved into a typed local first; keyValueStore is the
        // store bound under SHARE_TRAVEL_DATA_PREFS_STORAGE, not an unqualified binding.
        val featureFlagParameterRepository: FeatureFlagParameterRepository = get()
        ShareTravelDataPreferenceEvaluatorImpl(
            getRemotePreference = get(),
            featureFlagParameterRepository = featureFlagParameterRepository,
            keyValueStore = get(named("SHARE_TRAVEL_DATA_PREFS_STORAGE")),
        )
    }
    // A single that takes the evaluator, itself a factory, at creation, so this shared repository
    // keeps that one evaluator instance for its whole lifetime.
    single<ShareTravelDataDialogRepository> {
        ShareTravelDataDialogRepositoryImpl(
            featureFlagRepository = get(),
            hasShareTravelDataPermission = get(),
            shareTravelDataPreferenceEvaluator = get(),
        )
    }
    // A single, so the lifecycle observer below and any other requester share the same refresh use
    // case.
    single<RefreshConsumerCards> {
        RefreshConsumerCardsImpl(
            fetchConsumerCards = get(),
            ovChipCardSyncer = get(),
            getNSR = get(),
        )
    }
    // A factory that reads from the account preferences on each construction.
    factory<GetNSR> {
        GetNSR(mijnnsPreferences = get())
    }
    // A factory: every lookup yields a new observer, but all of them delegate refreshes to the
    // shared RefreshConsumerCards singleton.
    factory<RefreshCardsApplicationLifecycleObserver> {
        RefreshCardsApplicationLifecycleObserver(
            refreshConsumerCards = get(),
            featureFlagRepository = get(),
            checkUserLoggedIn = get(),
        )
    }
}
