package nl.ns.framework.authentication.network.interceptor

import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.authenticator.ConsumerAuthorizationAuthenticator
import nl.ns.framework.authentication.model.auth.AccountType
import java.time.Clock

/**
 * Consumer implementation to check whether the consumer token is expired and refresh that token when it is expired
 */
internal class ConsumerRefreshTokenIfExpired(
    tokenManager: TokenManager,
    consumerAuthorizationAuthenticator: ConsumerAuthorizationAuthenticator,
    clock: Clock = Clock.systemUTC(),
) : RefreshTokenIfExpired(
    accountType = AccountType.Consumer,
    tokenManager = tokenManager,
    authenticator = consumerAuthorizationAuthenticator,
    clock = clock,
)
