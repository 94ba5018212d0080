package nl.ns.framework.authentication.network.interceptor

import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.authenticator.BusinessAuthorizationAuthenticator
import nl.ns.framework.authentication.model.auth.AccountType
import java.time.Clock

/**
 * Business implementation to check whether the business token is expired and refresh that token when it is expired
 */
internal class BusinessRefreshTokenIfExpired(
    tokenManager: TokenManager,
    businessAuthorizationAuthenticator: BusinessAuthorizationAuthenticator,
    clock: Clock = Clock.systemUTC(),
) : RefreshTokenIfExpired(
    accountType = AccountType.Business,
    tokenManager = tokenManager,
    authenticator = businessAuthorizationAuthenticator,
    clock = clock,
)
