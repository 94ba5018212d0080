/*
 * Logs in a consumer user: a successful authentication triggers a consumer profile refresh whose
 * result is returned, while a login error is returned unchanged without refreshing.
 */
package nl.ns.feature.login.usecase.legacy

import nl.ns.framework.result.Result
import nl.ns.lib.account.domain.usecase.LoginConsumer
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.framework.authentication.ConsumerAuthentication
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled

internal class LoginConsumerImpl(
    private val consumerAuthentication: ConsumerAuthentication,
    private val refreshConsumerProfile: RefreshConsumerProfile,
    private val travelAssistanceEnabled: TravelAssistanceEnabled,
    private val checkUserLoggedIn: CheckUserLoggedIn,
) : LoginConsumer {

    override suspend operator fun invoke(username: String, password: String): Result<Unit> {
        return when (val loginResult = consumerAuthentication.login(username, password)) {
            is Result.Success -> refreshConsumerProfile.invoke().also {
                // Because also ignores the refresh result, this runs whether or not the refresh
                // succeeded, so travel assistance is set from the logged-in features even after a
                // failed refresh.
                travelAssistanceEnabled.setEnabled(checkUserLoggedIn.isTravelAssistanceLoggedInBasedOnFeatures())
            }
            is Result.Error -> loginResult
        }
    }
}
