package nl.ns.framework.authentication.network.interceptor

import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType

/**
 * Consumer implementation for adding the latest available consumer tokens to the request builder.
 */
internal class ConsumerAuthorizationUtil(
    tokenManager: TokenManager,
) : AuthorizationUtil(
    accountType = AccountType.Consumer,
    tokenManager = tokenManager,
)
