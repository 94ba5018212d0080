/*
 * Logs in a business user and, only when authentication succeeds, refreshes the business profile,
 * returning the refresh result instead of the login result.
 */
package nl.ns.feature.login.usecase.business

import nl.ns.framework.result.Result
import nl.ns.lib.account.domain.usecase.LoginBusiness
import nl.ns.framework.account.usecase.RefreshBusinessProfile
import nl.ns.framework.authentication.BusinessAuthentication

internal class LoginBusinessImpl(
    private val businessAuthentication: BusinessAuthentication,
    private val refreshBusinessProfile: RefreshBusinessProfile,
) : LoginBusiness {

    override suspend operator fun invoke(username: String, password: String): Result<Unit> {
        return when (val loginResult = businessAuthentication.login(username, password)) {
            is Result.Success -> refreshBusinessProfile.invoke().also { result ->
                if (result is Result.Success) {
                    // Runs only after both login and refresh succeed; a failed refresh still
                    // returns its error but skips this post-login step.
                    businessAuthentication.onLoggedInBusiness()
                }
            }
            is Result.Error -> loginResult
        }
    }
}
