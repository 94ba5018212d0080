package nl.ns.framework.authentication.network.interceptor

import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType

/**
 * Business implementation for adding the latest available business tokens to the request builder.
 */
internal class BusinessAuthorizationUtil(
    tokenManager: TokenManager,
) : AuthorizationUtil(
    accountType = AccountType.Business,
    tokenManager = tokenManager,
)
