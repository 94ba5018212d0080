package nl.ns.framework.authentication.network.interceptor

import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.authenticator.AuthorizationAuthenticator
import nl.ns.framework.authentication.model.auth.AccountType
import timber.log.Timber
import java.io.IOException
import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.CancellationException

/**
 * Base implementation to check whether the token is expired and refresh that token when it is expired
 */
open class RefreshTokenIfExpired(
    private val accountType: AccountType,
    private val tokenManager: TokenManager,
    private val authenticator: AuthorizationAuthenticator,
    private val clock: Clock = Clock.systemUTC(),
) {
    /**
     * Check whether the token is expired and refresh that token when it is expired
     */
    suspend operator fun invoke() {
        try {
            if (!tokenManager.hasTokens(accountType)) return
            val tokens = tokenManager.getTokens(accountType)
            // Tokens without an expiration date are never refreshed here.
            val expirationDate = tokens.expirationDate ?: return
            // Refreshing starts one minute early so a token does not expire in flight; with expiry
            // 12:00, any call from 11:59 refreshes.
            val minimumMinutesPriorExpirationDate = expirationDate.minusMinutes(1)
            val now = LocalDateTime.now(clock)
            if (now >= minimumMinutesPriorExpirationDate) {
                // Negative once already past expiry; e.g. 30 seconds left gives 0.5.
                val minutesValidTill = Duration.between(now, expirationDate).seconds / 60f
                Timber.d("$accountType Token expired: valid till $expirationDate ($minutesValidTill minutes)")
                authenticator.refreshToken(tokens.accessToken)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the generic catch below.
            throw e
        } catch (e: IOException) {
            // do nothing. Let the app try to use the token if no refresh was performed
        } catch (e: Exception) {
            // Other failures are logged only; the request still proceeds with the current token.
            Timber.e(e)
        }
    }
}
