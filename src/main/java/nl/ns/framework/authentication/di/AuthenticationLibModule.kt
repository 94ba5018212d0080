/*
 * Registers authentication in Koin. Token use cases sit on repositories, and CombinedTokenManager
 * joins the consumer and business token getters with their refreshers. The authorization utils,
 * authenticators, refresh-if-expired helpers and business migration all work through that manager.
 * Each interceptor takes a util and a helper that wraps the matching singleton authenticator, and
 * each authenticator holds a LogoutIfInvalidGrant. Login state, hashed customer info and the login
 * status context all read one LoginStateRepository. Koin resolves lazily, so a single captures its
 * factory dependencies at its first lookup and keeps them.
 */
package nl.ns.framework.authentication.di

import nl.ns.framework.analytics.avo.usecase.GetHashedCustomerInfo
import nl.ns.framework.analytics.avo.usecase.ObserveHashedCustomerInfo
import nl.ns.framework.authentication.usecase.GetHashedCustomerInfoImpl
import nl.ns.framework.analytics.avo.usecase.ObserveLoginStatusContext
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.usecase.GetCustomerInfo
import nl.ns.framework.authentication.AuthenticateUrlRepositoryImpl
import nl.ns.framework.authentication.BusinessAuthRepositoryImpl
import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.BusinessAuthenticationImpl
import nl.ns.framework.authentication.BusinessCredentialsRepositoryImpl
import nl.ns.framework.authentication.BusinessTokensRepositoryImpl
import nl.ns.framework.authentication.CombinedTokenManager
import nl.ns.framework.authentication.ConsumerAuthentication
import nl.ns.framework.authentication.ConsumerAuthenticationImpl
import nl.ns.framework.authentication.ConsumerTokensRepositoryImpl
import nl.ns.framework.authentication.LoginStateRepositoryImpl
import nl.ns.framework.authentication.RegisterUrlRemoteDataSource
import nl.ns.framework.authentication.RegisterUrlRemoteDataSourceImpl
import nl.ns.framework.authentication.authenticator.BusinessAuthorizationAuthenticator
import nl.ns.framework.authentication.authenticator.ConsumerAuthorizationAuthenticator
import nl.ns.framework.authentication.authenticator.ForcedLogoutDebugLogger
import nl.ns.framework.authentication.authenticator.LogoutIfInvalidGrant
import nl.ns.framework.authentication.network.config.BusinessAuthServiceConfig
import nl.ns.lib.authentication.data.authenticator.DetectVPN
import nl.ns.framework.authentication.mapper.OAuth2TokenResponseMapper
import nl.ns.framework.authentication.network.ApiPortalCustomerAuthService
import nl.ns.framework.authentication.network.BusinessAuthApiService
import nl.ns.framework.authentication.network.CDCAuthApiService
import nl.ns.framework.authentication.network.ConsumerAuthApiService
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.framework.authentication.network.interceptor.BusinessAuthorizationInterceptor
import nl.ns.framework.authentication.network.interceptor.BusinessAuthorizationUtil
import nl.ns.framework.authentication.network.interceptor.BusinessRefreshTokenIfExpired
import nl.ns.framework.authentication.network.interceptor.ConsumerAuthorizationInterceptor
import nl.ns.framework.authentication.network.interceptor.ConsumerAuthorizationUtil
import nl.ns.framework.authentication.network.interceptor.ConsumerRefreshTokenIfExpired
import nl.ns.framework.authentication.storage.BusinessAuthenticationStorageImpl
import nl.ns.framework.authentication.usecase.ObserveHashedCustomerInfoImpl
import nl.ns.framework.authentication.usecase.ObserveLoginStatusContextImpl
import nl.ns.framework.authentication.usecase.business.RefreshBusinessTokens
import nl.ns.framework.authentication.usecase.business.RevokeBusinessRefreshTokenImpl
import nl.ns.framework.authentication.usecase.business.migration.BusinessMigrationImpl
import nl.ns.framework.authentication.usecase.consumer.GetConsumerUserNameImpl
import nl.ns.framework.authentication.usecase.consumer.GetWakeLock
import nl.ns.framework.authentication.usecase.consumer.RefreshConsumerTokens
import nl.ns.framework.authentication.usecase.consumer.RevokeConsumerRefreshTokenImpl
import nl.ns.framework.authentication.AuthenticateUrlRepository
import nl.ns.framework.authentication.AuthenticationStatusManager
import nl.ns.framework.authentication.BusinessAuthRepository
import nl.ns.framework.authentication.BusinessCredentialsRepository
import nl.ns.framework.authentication.BusinessTokensRepository
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.authentication.ConsumerTokensRepository
import nl.ns.framework.authentication.LoginStateRepository
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.storage.BusinessAuthenticationStorage
import nl.ns.framework.authentication.usecase.ObserveLoginState
import nl.ns.framework.authentication.usecase.ObserveLoginStateImpl
import nl.ns.framework.authentication.usecase.RetrieveAuthenticatedUrl
import nl.ns.framework.authentication.usecase.RetrieveAuthenticatedUrlImpl
import nl.ns.framework.authentication.usecase.business.GetBusinessTokens
import nl.ns.framework.authentication.usecase.business.IsCDCBusinessToken
import nl.ns.framework.authentication.usecase.business.RemoveBusinessTokens
import nl.ns.framework.authentication.usecase.business.RevokeBusinessRefreshToken
import nl.ns.framework.authentication.usecase.business.StoreBusinessTokens
import nl.ns.framework.authentication.usecase.business.legacy.GetBusinessCredentials
import nl.ns.framework.authentication.usecase.business.legacy.GetBusinessUserName
import nl.ns.framework.authentication.usecase.business.legacy.RemoveBusinessCredentials
import nl.ns.framework.authentication.usecase.business.migration.BusinessMigration
import nl.ns.framework.authentication.usecase.consumer.GetConsumerTokens
import nl.ns.framework.authentication.usecase.consumer.GetConsumerUserName
import nl.ns.framework.authentication.usecase.consumer.RemoveConsumerTokens
import nl.ns.framework.authentication.usecase.consumer.RevokeConsumerRefreshToken
import nl.ns.framework.authentication.usecase.consumer.StoreConsumerTokens
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each definition lambda counts as a function for the static analysis rule, so a module this size
 * exceeds its limit.
 */
@Suppress("TooManyFunctions")
val authenticationLibModule = module {
    // This is a single, so the authorization utils, authenticators, refreshers and migration all
    // see one token manager. Turning it into a factory would give each of them a separate
    // instance.
    single<TokenManager> {
        // The arguments are positional, so their order must follow CombinedTokenManager's
        // constructor: the two token getters first, then the consumer refresher and the business
        // refresher.
        CombinedTokenManager(
            get<GetBusinessTokens>(),
            get<GetConsumerTokens>(),
            get<RefreshConsumerTokens>(),
            get<RefreshBusinessTokens>(),
        )
    }
    // This is a single because CombinedTokenManager and the app share this refresher. Its
    // GetWakeLock dependency is resolved once, when the refresher is first created.
    single<RefreshConsumerTokens> {
        // The mapper is found only through its qualifier, and the debug logger is the same
        // singleton that every LogoutIfInvalidGrant wraps.
        RefreshConsumerTokens(
            get<GetConsumerTokens>(),
            get<StoreConsumerTokens>(),
            get<ConsumerAuthApiService>(),
            get<OAuth2TokenResponseMapper>(named("OAuth2TokenMapper")),
            get<GetWakeLock>(),
            get<ForcedLogoutDebugLogger>(),
        )
    }
    // androidApplication() needs the Android context to be registered when Koin starts. Otherwise
    // resolving GetWakeLock throws.
    factory {
        GetWakeLock(androidApplication())
    }
    // Shared with CombinedTokenManager like the consumer refresher, but built without a wake lock
    // or a debug logger; it receives both the business and the CDC auth service.
    single<RefreshBusinessTokens> {
        RefreshBusinessTokens(
            get<BusinessAuthApiService>(),
            get<CDCAuthApiService>(),
            get<GetBusinessTokens>(),
            get<StoreBusinessTokens>(),
            get<OAuth2TokenResponseMapper>(named("OAuth2TokenMapper")),
        )
    }
    single<BusinessAuthenticationStorage> {
        // The store is looked up under "AUTH_STORAGE", the same qualifier BusinessMigrationImpl
        // uses; a store registered under any other name is not found, and resolution fails.
        BusinessAuthenticationStorageImpl(
            get<KeyValueStore>(qualifier = named("AUTH_STORAGE"))
        )
    }
    // Token use cases are factories: each lookup builds a new one, and singles such as
    // CombinedTokenManager or the refreshers keep the instance they got first.
    factory { GetConsumerTokens(get()) }
    factory { StoreConsumerTokens(get()) }
    factory { RemoveConsumerTokens(get()) }

    factory { GetBusinessTokens(get()) }
    factory { StoreBusinessTokens(get()) }
    factory { RemoveBusinessTokens(get()) }
    factory { IsCDCBusinessToken(get()) }

    // Credential use cases from the legacy package; BusinessMigrationImpl takes both of them.
    factory { GetBusinessCredentials(get()) }
    factory { RemoveBusinessCredentials(get()) }

    // Repositories are factories as well, so two lookups never return the same instance.
    factory<ConsumerTokensRepository> { ConsumerTokensRepositoryImpl(get()) }
    factory<BusinessTokensRepository> { BusinessTokensRepositoryImpl(get()) }
    factory<BusinessCredentialsRepository> { BusinessCredentialsRepositoryImpl(get()) }
    factory { GetBusinessUserName(get()) }

    // This is a single, so the factory-scoped revoke and remove use cases are resolved once, when
    // it is first requested, and then kept for its whole lifetime.
    single<ConsumerAuthentication> {
        // AuthenticationStatusManager is not declared in this module, so another loaded module
        // must provide it before this single is first requested.
        ConsumerAuthenticationImpl(
            get<RevokeConsumerRefreshToken>(),
            get<RemoveConsumerTokens>(),
            get<AuthenticationStatusManager>(),
        )
    }
    // The same applies here. The factory dependencies are captured once at first resolution and
    // held by this singleton.
    single<BusinessAuthentication> {
        // The argument order differs from the consumer one: the remove use case and the status
        // manager come before the revoker.
        BusinessAuthenticationImpl(
            get<RemoveBusinessTokens>(),
            get<AuthenticationStatusManager>(),
            get<RevokeBusinessRefreshToken>(),
        )
    }
    // Registered under the "OAuth2TokenMapper" qualifier, so every lookup must pass
    // named("OAuth2TokenMapper"). An unqualified get<OAuth2TokenResponseMapper>() will not resolve
    // to this definition, and renaming the qualifier here means renaming it in both refresh
    // definitions above.
    single<OAuth2TokenResponseMapper>(qualifier = named("OAuth2TokenMapper")) { OAuth2TokenResponseMapper() }

    single<ConsumerAuthorizationInterceptor> {
        // Built once with one util and one refresher; both are factories, so the interceptor keeps
        // the instances it got at its first lookup.
        ConsumerAuthorizationInterceptor(
            get<ConsumerAuthorizationUtil>(),
            get<ConsumerRefreshTokenIfExpired>()
        )
    }

    single<BusinessAuthorizationInterceptor> {
        // Mirrors the consumer interceptor for business tokens, with the same one-time capture of
        // its util and refresher.
        BusinessAuthorizationInterceptor(
            get<BusinessAuthorizationUtil>(),
            get<BusinessRefreshTokenIfExpired>(),
        )
    }

    // A new util on each lookup, all over the one TokenManager, so each of them reads the same
    // token state.
    factory { BusinessAuthorizationUtil(get<TokenManager>()) }
    factory { ConsumerAuthorizationUtil(get<TokenManager>()) }

    // This is a factory, so each authenticator receives its own LogoutIfInvalidGrant instance.
    factory { LogoutIfInvalidGrant(get<ForcedLogoutDebugLogger>()) }
    // A new detector on each lookup, though the logger single below keeps the one it got first.
    factory { DetectVPN(androidApplication()) }
    // Shared by RefreshConsumerTokens and every LogoutIfInvalidGrant, so forced logouts from both
    // paths go to one logger.
    single { ForcedLogoutDebugLogger(androidApplication(), get<DetectVPN>()) }
    single<ConsumerAuthorizationAuthenticator> {
        // The constructor order is the token manager, the authentication, then the logout wrapper;
        // the business authenticator below takes the same order with its own authentication.
        ConsumerAuthorizationAuthenticator(
            get<TokenManager>(),
            get<ConsumerAuthentication>(),
            get<LogoutIfInvalidGrant>()
        )
    }

    single<BusinessAuthorizationAuthenticator> {
        BusinessAuthorizationAuthenticator(
            get<TokenManager>(),
            get<BusinessAuthentication>(),
            get<LogoutIfInvalidGrant>()
        )
    }

    // CheckUserLoggedIn comes from another loaded module; LoginStateRepositoryImpl takes the same
    // type.
    factory<RetrieveAuthenticatedUrl> {
        RetrieveAuthenticatedUrlImpl(
            get<AuthenticateUrlRepository>(),
            get<CheckUserLoggedIn>()
        )
    }
    factory<AuthenticateUrlRepository> {
        AuthenticateUrlRepositoryImpl(
            get<RegisterUrlRemoteDataSource>(),
        )
    }
    // This is a single, so AuthenticateUrlRepositoryImpl instances, which are factory-built, all
    // share one remote data source.
    single<RegisterUrlRemoteDataSource> {
        RegisterUrlRemoteDataSourceImpl(get<ApiPortalCustomerAuthService>())
    }

    // Built on the customer business auth service rather than on a storage use case, and a new one
    // is made on each lookup.
    factory<BusinessAuthRepository> { BusinessAuthRepositoryImpl(get<CustomerBusinessAuthApiService>()) }

    factory<RevokeBusinessRefreshToken> {
        // Revokers read tokens through their own token getter, not through TokenManager; the
        // business revoker gets both the business and the CDC service.
        RevokeBusinessRefreshTokenImpl(
            get<GetBusinessTokens>(),
            get<BusinessAuthApiService>(),
            get<CDCAuthApiService>()
        )
    }

    factory<RevokeConsumerRefreshToken> {
        // The consumer revoker needs only the consumer auth service.
        RevokeConsumerRefreshTokenImpl(
            get<GetConsumerTokens>(),
            get<ConsumerAuthApiService>()
        )
    }

    // This is a single, so every ObserveLoginState built below reads from one shared repository.
    single<LoginStateRepository> {
        // CheckUserLoggedIn is resolved once, when this single is first built.
        LoginStateRepositoryImpl(get<CheckUserLoggedIn>())
    }

    // This is a cheap factory wrapper around the shared LoginStateRepository, so a new instance
    // per lookup adds no separate state.
    factory<ObserveLoginState> {
        ObserveLoginStateImpl(get<LoginStateRepository>())
    }

    // This is a single, so one migration instance holds the shared TokenManager and
    // BusinessAuthentication singletons for the life of the container.
    single<BusinessMigration> {
        // ObserveLoginState is a factory, so the migration holds its own wrapper, which still
        // reads the shared LoginStateRepository.
        BusinessMigrationImpl(
            get<KeyValueStore>(qualifier = named("AUTH_STORAGE")),
            get<ObserveLoginState>(),
            get<GetBusinessCredentials>(),
            get<RemoveBusinessCredentials>(),
            get<BusinessAuthentication>(),
            get<TokenManager>(),
        )
    }

    // A new refresher is built on every lookup. It wraps the singleton
    // BusinessAuthorizationAuthenticator, so all refreshers share one authenticator and one
    // TokenManager.
    factory<BusinessRefreshTokenIfExpired> { BusinessRefreshTokenIfExpired(get<TokenManager>(), get<BusinessAuthorizationAuthenticator>()) }
    // A new refresher is built on every lookup. It wraps the singleton
    // ConsumerAuthorizationAuthenticator, so all refreshers share one authenticator and one
    // TokenManager.
    factory<ConsumerRefreshTokenIfExpired> { ConsumerRefreshTokenIfExpired(get<TokenManager>(), get<ConsumerAuthorizationAuthenticator>()) }

    factory<ObserveHashedCustomerInfo> {
        // Both arguments are factories, so each lookup builds a new chain, while the login state
        // underneath stays the one shared repository.
        ObserveHashedCustomerInfoImpl(get<ObserveLoginState>(), get<GetHashedCustomerInfo>())
    }
    factory<GetHashedCustomerInfo> {
        // GetCustomerInfo must be provided by another loaded module.
        GetHashedCustomerInfoImpl(get<ObserveLoginState>(), get<GetCustomerInfo>())
    }
    factory<GetConsumerUserName> {
        // MijnNsPreferences must be provided by another loaded module, or this factory fails at
        // lookup.
        GetConsumerUserNameImpl(get<MijnNsPreferences>())
    }
    factory<ObserveLoginStatusContext> {
        // The interface lives in the analytics package but is bound here, on top of the login
        // state.
        ObserveLoginStatusContextImpl(get<ObserveLoginState>())
    }
    // The bound type is inferred from what createCdc returns, with no qualifier, so lookups must
    // ask for exactly that type.
    factory {
        // A new service is created on each lookup. The OkHttpClient must be declared under the
        // exact name "okhttp-client" in a loaded module, or resolution fails at runtime.
        BusinessAuthServiceConfig.createCdc(get<Environment>(), get<OkHttpClient>(named("okhttp-client")))
    }
}
