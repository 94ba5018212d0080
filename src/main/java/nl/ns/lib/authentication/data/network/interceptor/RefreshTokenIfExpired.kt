/*
 * Refreshes one account type's tokens shortly before they expire: when stored tokens exist and the
 * clock has reached one minute before their expiration date, the authenticator refreshes them
 * using the current access token. Cancellation is rethrown, I/O errors are ignored and any other
 * error is logged.
 */
package nl.ns.lib.authentication.data.network.interceptor

import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import java.io.IOException
import java.util.concurrent.CancellationException
import nl.ns.lib.authentication.data.authenticator.AuthorizationAuthenticator
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType
import timber.log.Timber

class RefreshTokenIfExpired(
    private val accountType: AccountType,
    private val tokenManager: TokenManager,
    private val authenticator: AuthorizationAuthenticator,
    private val clock: Clock = Clock.systemUTC(),
) {

    suspend operator fun invoke() {
        try {
            // Nothing is refreshed when no tokens are stored, nor below when the tokens have no
            // expiration date.
            if (tokenManager.hasTokens(accountType).not()) return
            tokenManager
                .getTokens(accountType)
                .let { tokens ->
                    // The token is treated as expired from one minute before its expiration date.
                    val expiresAt = tokens.expirationDate?.minusMinutes(1) ?: return

                    val now = LocalDateTime.now(clock)
                    // Example: an expiry of 12:00 gives a threshold of 11:59, so any call from
                    // 11:59:00 on triggers a refresh.
                    if (now >= expiresAt) {
                        // Measured to the real expiry, so 30 seconds left logs 0.5 and an already
                        // passed expiry logs a negative value.
                        val remainingMinutes = Duration.between(now, tokens.expirationDate).seconds / 60f
                        Timber.d("$accountType Token expired: valid till ${tokens.expirationDate} ($remainingMinutes minutes)")
                        authenticator.refreshToken(tokens.accessToken)
                    }
                }
        } catch (cancellationException: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being caught by the general
            // handler below.
            throw cancellationException
        } catch (ignored: IOException) {
            // Network failures are ignored.
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
