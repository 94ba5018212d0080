/*
 * Completes a business web login by storing the OAuth token as business tokens and then refreshing
 * the business profile. Authentication is told about the business login only when that refresh
 * succeeds, and the refresh result is what the caller receives.
 */
package nl.ns.feature.login.usecase.web

import java.time.Clock
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import nl.ns.framework.account.usecase.RefreshBusinessProfile
import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.model.auth.BusinessTokens
import nl.ns.framework.authentication.usecase.business.StoreBusinessTokens
import nl.ns.framework.result.Result
import nl.ns.oauthpkce.OAuthToken

class LoginBusinessWeb(
    private val storeTokens: StoreBusinessTokens,
    private val refreshProfile: RefreshBusinessProfile,
    private val authentication: BusinessAuthentication,
    private val clock: Clock = Clock.systemUTC(),
) {

    /**
     * Runs as NonCancellable, so cancelling the caller cannot stop the work between storing the
     * tokens and refreshing the profile.
     */
    suspend operator fun invoke(
        token: OAuthToken,
        type: BusinessWebLoginType,
    ): Result<Unit> = withContext(NonCancellable) {
        storeTokens(
            BusinessTokens(
                accessToken = token.accessToken,
                refreshToken = token.refreshToken,
                expiresIn = token.expiresIn,
                cdc = type == BusinessWebLoginType.CDC_PILOT,
                clock = clock,
            ),
        )
        refreshProfile().also { result ->
            if (result is Result.Success) authentication.onLoggedInBusiness()
        }
    }
}
