/*
 * Koin module that tells the app how to build its authentication and profile objects. Token
 * storage and the authentication status manager are singletons, so every consumer shares their
 * state. The API services come from Configuration, and the profile use cases are built fresh on
 * each injection. The two FetchProfile variants are told apart by string qualifiers, which must
 * match the qualifiers used where they are injected.
 */
package nl.ns.android.activity.auth.di

import nl.ns.android.activity.auth.AuthenticationStatusManagerImpl
import nl.ns.android.activity.auth.LegacyAuthStorage
import nl.ns.android.activity.auth.usecase.CheckUserLoggedInImpl
import nl.ns.android.activity.auth.usecase.GetCustomerInfoImpl
import nl.ns.android.activity.auth.usecase.RefreshBusinessProfileImpl
import nl.ns.android.activity.auth.usecase.RefreshConsumerProfileImpl
import nl.ns.android.activity.auth.usecase.RefreshUserProfilesImpl
import nl.ns.android.activity.auth.usecase.StoreCustomerInfoImpl
import nl.ns.android.configuration.Configuration
import nl.ns.framework.account.ProfileRepository
import nl.ns.framework.account.ProfileRepositoryImpl
import nl.ns.framework.account.mapper.ProfileResponseMapper
import nl.ns.framework.account.network.ProfileBusinessAuthApiService
import nl.ns.framework.account.network.ProfileConsumerAuthApiService
import nl.ns.framework.account.usecase.FetchBusinessProfile
import nl.ns.framework.account.usecase.FetchConsumerAccountInfo
import nl.ns.framework.account.usecase.FetchConsumerProfile
import nl.ns.framework.account.usecase.FetchProfile
import nl.ns.framework.account.usecase.GetCustomerInfo
import nl.ns.framework.account.usecase.RefreshBusinessProfile
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.framework.account.usecase.RefreshUserProfiles
import nl.ns.framework.account.usecase.StoreCustomerInfo
import nl.ns.framework.authentication.AuthenticationStatusManager
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.authentication.network.ApiPortalCustomerAuthService
import nl.ns.framework.authentication.network.BusinessAuthApiService
import nl.ns.framework.authentication.network.ConsumerAuthApiService
import nl.ns.framework.authentication.storage.BusinessLegacyAuthenticationStorage
import nl.ns.framework.authentication.storage.ConsumerAuthenticationStorage

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

val authenticationModule = module {
    // Built once. Through binds, the same instance is returned for lookups of
    // ConsumerAuthenticationStorage and BusinessLegacyAuthenticationStorage, so consumer and
    // business code read and write one shared storage object.
    single { LegacyAuthStorage(androidContext(), get(), get()) } binds (
        arrayOf(
            ConsumerAuthenticationStorage::class,
            BusinessLegacyAuthenticationStorage::class,
        )
        )
    // Each factory reads the matching Configuration property at every injection instead of Koin
    // caching it, so the result follows whatever Configuration holds at that moment.
    factory<ConsumerAuthApiService> { Configuration.consumerAuthApiService }
    factory<BusinessAuthApiService> { Configuration.businessAuthApiService }
    factory<ProfileConsumerAuthApiService> { Configuration.profileConsumerAuthApiService }
    factory<ProfileBusinessAuthApiService> { Configuration.profileBusinessAuthApiService }
    factory<ApiPortalCustomerAuthService> { Configuration.apiPortalConsumerAuthService }

    // The five get() calls are resolved by the constructor's parameter types, so their order must
    // follow the ProfileRepositoryImpl constructor.
    factory<ProfileRepository> {
        ProfileRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // The qualifier is needed because two FetchProfile definitions exist below; an unqualified
    // get() could not choose between them.
    factory<RefreshBusinessProfile> {
        RefreshBusinessProfileImpl(
            fetchBusinessProfile = get(named("FetchBusinessProfile")),
            mijnNsPreferences = get(),
            ovChipCardSyncer = get(),
            checkForActiveBooking = get(),
            updatePushIdForNSGo = get(),
            updateAnalyticsUserProperties = get(),
            storeCustomerInfo = get(),
        )
    }
    factory<RefreshConsumerProfile> {
        // This string must match the qualifier on the consumer FetchProfile definition exactly, or
        // resolution fails when this factory runs.
        RefreshConsumerProfileImpl(
            fetchConsumerProfile = get(named("FetchConsumerProfile")),
            mijnNsPreferences = get(),
            ovChipCardSyncer = get(),
            checkForActiveBooking = get(),
            updateAnalyticsUserProperties = get(),
            syncPasSupportTools = get(),
            storeCustomerInfo = get(),
            shareTravelDataDialogRepository = get(),
        )
    }
    factory<StoreCustomerInfo> { StoreCustomerInfoImpl(get()) }
    factory<RefreshUserProfiles> {
        RefreshUserProfilesImpl(
            get(),
            get(),
            get()
        )
    }
    // Consumer and business variants share the FetchProfile type and differ only by these
    // qualifier strings.
    factory<FetchProfile>(named("FetchConsumerProfile")) {
        FetchConsumerProfile(
            get()
        )
    }
    factory<FetchProfile>(named("FetchBusinessProfile")) {
        FetchBusinessProfile(
            get()
        )
    }
    // No explicit type is given, so this is registered and injected under the concrete
    // FetchConsumerAccountInfo type.
    factory { FetchConsumerAccountInfo(get()) }

    factory { ProfileResponseMapper(get()) }

    // Takes both consumer and business token getters, so the login check can look at both kinds of
    // account.
    factory<CheckUserLoggedIn> {
        CheckUserLoggedInImpl(
            mijnNsPreferences = get(),
            getConsumerTokens = get(),
            getBusinessTokens = get(),
        )
    }

    // Single instance, so every class that injects AuthenticationStatusManager shares one status
    // object; a factory here would give each caller its own separate status.
    single<AuthenticationStatusManager> { AuthenticationStatusManagerImpl() }

    // Rebuilt on every injection; any state it needs comes from the object resolved by get().
    factory<GetCustomerInfo> { GetCustomerInfoImpl(get()) }
}
