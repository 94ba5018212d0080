/*
 * Fixes the authenticator to AccountType.Business, so it retries only Bearer requests whose
 * x-ns-authtype header matches Business, refreshes Business tokens and calls
 * businessAuthentication.logout on invalid grants.
 */
package nl.ns.framework.authentication.authenticator

import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType

class BusinessAuthorizationAuthenticator(
    tokenManager: TokenManager,
    businessAuthentication: BusinessAuthentication,
    logoutIfInvalidGrant: LogoutIfInvalidGrant,
) :
    AuthorizationAuthenticator(
        AccountType.Business, tokenManager,
        businessAuthentication, logoutIfInvalidGrant,
    )
