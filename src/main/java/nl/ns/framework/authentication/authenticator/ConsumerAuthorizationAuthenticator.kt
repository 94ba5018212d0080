package nl.ns.framework.authentication.authenticator

import nl.ns.framework.authentication.ConsumerAuthentication
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType

/**
 * Fixes the authenticator to AccountType.Consumer, so it retries only Bearer requests whose
 * x-ns-authtype header matches Consumer, refreshes Consumer tokens and calls
 * consumerAuthentication.logout on invalid grants.
 */
class ConsumerAuthorizationAuthenticator(
    tokenManager: TokenManager,
    consumerAuthentication: ConsumerAuthentication,
    logoutIfInvalidGrant: LogoutIfInvalidGrant,
) : AuthorizationAuthenticator(
    AccountType.Consumer, tokenManager,
    consumerAuthentication, logoutIfInvalidGrant,
)
