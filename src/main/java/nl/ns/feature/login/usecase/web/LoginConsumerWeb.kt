/*
 * Completes a consumer web login in a fixed order. It stores the OAuth tokens, reports them to the
 * forced-logout debug logger, refreshes the consumer profile and then resets the travel assistance
 * flag. Authentication is told about the consumer login only when the refresh succeeded. The whole
 * sequence runs as NonCancellable, so cancelling the caller does not interrupt it part way.
 */
package nl.ns.feature.login.usecase.web

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.authentication.ConsumerAuthentication
import nl.ns.framework.authentication.authenticator.ForcedLogoutDebugLogger
import nl.ns.framework.authentication.model.auth.ConsumerTokens
import nl.ns.framework.authentication.usecase.consumer.StoreConsumerTokens
import nl.ns.framework.result.Result
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.oauthpkce.OAuthToken

class LoginConsumerWeb(
    private val storeTokens: StoreConsumerTokens,
    private val authentication: ConsumerAuthentication,
    private val refreshProfile: RefreshConsumerProfile,
    private val travelAssistanceEnabled: TravelAssistanceEnabled,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val forcedLogoutDebugLogger: ForcedLogoutDebugLogger,
) {

    /**
     * The travel assistance flag is recomputed after the refresh whether it succeeded or failed.
     * The refresh result is passed on unchanged.
     */
    private suspend fun refreshProfileAndSyncTravelAssistance(): Result<Unit> {
        val result = refreshProfile()
        travelAssistanceEnabled.isEnabled = checkUserLoggedIn.isTravelAssistanceLoggedInBasedOnFeatures()
        return result
    }

    suspend operator fun invoke(token: OAuthToken): Result<Unit> = withContext(NonCancellable) {
        storeTokens(
            ConsumerTokens(
                accessToken = token.accessToken,
                refreshToken = token.refreshToken,
                expiresIn = token.expiresIn,
            ),
        )
        forcedLogoutDebugLogger.onLoggedIn(
            accessToken = token.accessToken,
            refreshToken = token.refreshToken,
        )
        // On a failed refresh this method skips onLoggedInConsumer and does not remove the tokens
        // it already stored, and the caller receives the failure.
        refreshProfileAndSyncTravelAssistance().also { result ->
            if (result is Result.Success) authentication.onLoggedInConsumer()
        }
    }
}
