/*
 * OkHttp authenticator that reacts to auth challenges on failed responses. A Basic challenge logs
 * out the business session and fails the call. Otherwise it refreshes the consumer bearer token
 * when the failed request carried the current token or none is stored, then retries the request
 * with the current token.
 */
package nl.ns.lib.authentication.data

import java.io.IOException
import kotlinx.coroutines.runBlocking
import nl.ns.lib.analytics.domain.AnalyticsTracker
import nl.ns.framework.authentication.TokenManager
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthorizationAuthenticator(
    private val tokenManager: TokenManager,
    private val consumerAuthentication: ConsumerAuthentication,
    private val businessAuthentication: BusinessAuthentication,
    private val analyticsTracker: AnalyticsTracker
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val initialRequest = response.request

        // A Basic challenge is not retried: the business session is logged out and the thrown
        // IOException fails the call.
        if (isBasicChallenge(response)) {
            runBlocking {
                businessAuthentication.logout(false)
            }
            IOException("Invalid business auth").let {
                analyticsTracker.trackThrowable(it)
                throw it
            }
        }

        val initialToken = initialRequest.header("Authorization")?.replace("Bearer ", "")

        // Locking on tokenManager serializes refreshes, so a thread arriving after another
        // thread's refresh sees a different token and skips refreshing.
        synchronized(tokenManager) {
            val currentToken = runBlocking { if (tokenManager.hasConsumerToken()) tokenManager.getConsumerToken() else null }
            if (initialToken == currentToken || currentToken == null) {
                runBlocking { // fetch a new token
                    try {
                        tokenManager.refreshConsumerToken()
                    } catch (exception: Exception) {
                        // On refresh failure, the consumer session is logged out only if a token
                        // is still held.
                        if (tokenManager.hasConsumerToken()) {
                            consumerAuthentication.logout(false)
                        }
                        analyticsTracker.trackThrowable(exception)
                        throw IOException(exception)
                    }
                }
            }
        }

        // Read after the lock so the retry uses whichever token is current, whether refreshed here
        // or by another thread.
        val token = runBlocking { tokenManager.getConsumerToken() }

        return initialRequest
            .newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
    }

    private fun isBasicChallenge(response: Response): Boolean {
        val headerKey = response.headers.names().firstOrNull { name ->
            name.equals(WWW_AUTHENTICATE, true)
        } ?: return false
        // Only the first word of the header value is compared, so "Basic realm=x" matches.
        return response.headers[headerKey]?.trim()?.substringBefore(' ').equals("basic", ignoreCase = true)
    }

    companion object {
        private const val WWW_AUTHENTICATE = "WWW-Authenticate"
    }
}
