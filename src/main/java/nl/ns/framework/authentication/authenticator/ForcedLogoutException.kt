/*
 * Pairs the cause of a forced logout with its account type.
 */
package nl.ns.framework.authentication.authenticator

import nl.ns.framework.authentication.model.auth.AccountType

internal class ForcedLogoutException(accountType: AccountType, cause: Throwable) :
    AuthenticatorException(accountType, cause)
