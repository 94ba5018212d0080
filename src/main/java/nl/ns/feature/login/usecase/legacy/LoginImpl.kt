/*
 * Sends a login to the business or consumer use case by account type and returns that use case's
 * result unchanged.
 */
package nl.ns.feature.login.usecase.legacy

import nl.ns.framework.result.Result
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.lib.account.domain.usecase.Login
import nl.ns.lib.account.domain.usecase.LoginBusiness
import nl.ns.lib.account.domain.usecase.LoginConsumer

internal class LoginImpl(
    private val loginConsumer: LoginConsumer,
    private val loginBusiness: LoginBusiness
) : Login {

    override suspend operator fun invoke(
        username: String,
        password: String,
        accountType: AccountType
    ): Result<Unit> {
        // This when has no else branch, so a new AccountType value stops compilation here until it
        // gets its own branch.
        return when (accountType) {
            AccountType.BUSINESS -> loginBusiness.invoke(username, password)
            AccountType.CONSUMER -> loginConsumer.invoke(username, password)
        }
    }
}
