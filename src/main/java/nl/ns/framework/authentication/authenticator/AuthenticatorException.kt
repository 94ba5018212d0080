/*
 * Signals authentication failures as an IOException whose message is either the account type's
 * name (with a cause) or the given text.
 */
package nl.ns.framework.authentication.authenticator

import java.io.IOException
import nl.ns.framework.authentication.model.auth.AccountType

open class AuthenticatorException : IOException {
    constructor(accountType: AccountType, cause: Throwable) : super(accountType.name, cause)
    constructor(message: String) : super(message)
}
