/*
 * Pairs the cause of a failed token refresh with its account type.
 */
package nl.ns.framework.authentication.authenticator

import nl.ns.framework.authentication.model.auth.AccountType

internal class TokenRefreshFailedException(accountType: AccountType, cause: Throwable) : AuthenticatorException(accountType, cause)
