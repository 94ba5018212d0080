/*
 * Refreshes an account's bearer token when OkHttp asks this authenticator to answer an auth
 * challenge, and returns the request again with the new token. authenticate checks for an
 * Authorization header and the retry count, processAuthHeader checks the Bearer prefix and the
 * x-ns-authtype header, and refreshToken compares the failing token with the stored one while
 * holding a lock on tokenManager. The token is refreshed only if they still match. A 400
 * invalid-grant reply from the refresh logs the user out and throws ForcedLogoutException, and
 * other refresh failures become TokenRefreshFailedException.
 */
package nl.ns.lib.authentication.data.authenticator

import java.io.IOException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import nl.ns.framework.authentication.Authentication
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType
import nl.ns.framework.authentication.model.auth.Tokens
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import timber.log.Timber

/**
 * An implementation of okhttp's Authenticator. This makes sure that
 * when a 401 is returned, the token is being refreshed. The retried
 * request will have the new token in its Authorization header.
 */
open class AuthorizationAuthenticator(
    private val accountType: AccountType,
    private val tokenManager: TokenManager,
    private val authentication: Authentication,
    /**
     * When a defined HTTP response for refresh token being invalid (and other defined conditions are met),
     * the user has to logout and re-authenticate since the token cannot be refreshed. This executes this
     * "forced logout" based on this implementation.
     */
    private val logoutIfInvalidGrant: LogoutIfInvalidGrant,
) : Authenticator {

    private fun performRefreshToken() {
        // runBlocking bridges OkHttp's synchronous callback to suspend calls, and NonCancellable
        // keeps the refresh and any logout from being cut short by cancellation.
        runBlocking {
            withContext(NonCancellable) {
                Timber.w("Refreshing $accountType token")

                tokenManager.refreshTokens(accountType)
                    .onFailure { cause ->
                        with(logoutIfInvalidGrant) {
                            // Logs out with false, then throws ForcedLogoutException wrapping the
                            // refresh failure, so nothing after the call site runs.
                            suspend fun logoutAndThrowForcedLogout() {
                                authentication.logout(false)
                                ForcedLogoutException(accountType, cause).let {
                                    Timber.e(it)
                                    throw it
                                }
                            }

                            val exception = cause
                            // Logout is forced only for an HTTP 400 whose body parses and reports
                            // isInvalidGrant(). A missing or unparsable body falls through to
                            // TokenRefreshFailedException.
                            if (exception is HttpException && exception.code() == 400) {
                                // string() consumes the error body, so it can be read only once
                                // here.
                                val errorJson = exception.response()?.errorBody()?.string()
                                if (errorJson != null) {
                                    Timber.e(errorJson)
                                    // ignoreUnknownKeys lets the error body carry fields that
                                    // RefreshTokenErrorResponse does not declare.
                                    val json = Json { ignoreUnknownKeys = true }
                                    val response = try {
                                        json.decodeFromString<RefreshTokenErrorResponse>(errorJson)
                                    } catch (e: Exception) {
                                        Timber.e(e)
                                        null
                                    }

                                    if (response != null) {
                                        if (response.isInvalidGrant()) {
                                            logoutAndThrowForcedLogout()
                                        }
                                    }
                                }
                            }

                            // Reached for every failure that did not force a logout.
                            TokenRefreshFailedException(accountType, cause).let {
                                // IOException occurs when device is offline...
                                if (it.cause !is IOException) {
                                    Timber.e(it)
                                }
                                throw it
                            }
                        }
                    }
            }
        }
    }

    private fun processAuthHeader(requestAuthHeader: String, request: Request): Request {
        val lowerCaseAuthHeader = requestAuthHeader.lowercase()

        val isProperAuthType =
            lowerCaseAuthHeader.startsWith(AUTH_HEADER_PREFIX.trim().lowercase())

        // The header name is matched case-insensitively. If the header is absent, the safe call
        // yields null, equals returns false, and the request is rejected.
        val isRequestForThisAuthType =
            request.headers.firstOrNull { it.first.equals("x-ns-authtype", true) }?.second.equals(
                accountType.xNSAuthType,
                true
            )

        if (!isProperAuthType || !isRequestForThisAuthType) {
            throw AuthenticatorException("Called AuthorizationAuthenticator ($accountType) on request without (or other type) Bearer present.")
        }

        val accessToken = requestAuthHeader.removePrefix(AUTH_HEADER_PREFIX)
        // This may return a token already refreshed by another call rather than a freshly fetched
        // one.
        val newToken = refreshToken(accessToken).accessToken
        return request.newBuilder().header(AUTH_HEADER_NAME, AUTH_HEADER_PREFIX + newToken).build()
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        val requestAuthHeader = request.header(AUTH_HEADER_NAME)
        if (requestAuthHeader == null) {
            Timber.w("Called AuthorizationAuthenticator ($accountType) on request to '${request.url.host}' without Authorization header")
            return null
        }

        // Limit infinite retries
        if (response.retryCount > MAX_RETRY_COUNT) {
            // we're already trying to authenticate from scratch, so fail to prevent infinite loop
            return null
        }

        // At this point a header exists and the retry limit is not exceeded.
        return processAuthHeader(requestAuthHeader, request)
    }

    /**
     * Counts the responses chained through priorResponse. The first 401 gives 0, then 1, then 2,
     * and all of these still retry because the check uses "greater than 2". The fourth response
     * gives 3, so authenticate returns null, allowing at most three retried requests.
     */
    val Response.retryCount: Int
        get() = generateSequence(priorResponse) { it.priorResponse }.count()

    /**
     * The lock on tokenManager serialises concurrent 401 handling. The first thread refreshes, and
     * later threads find that their stale token differs from the stored one, so they just reuse
     * the new token.
     */
    fun refreshToken(currentAccessToken: String): Tokens {
        synchronized(tokenManager) {
            val storedToken = runBlocking {
                if (tokenManager.hasTokens(accountType)) {
                    tokenManager.getTokens(accountType)
                } else {
                    AuthenticatorException("No $accountType token in storage").let {
                        Timber.e(it)
                        throw it
                    }
                }
            }
            // A mismatch means another call already refreshed, so no refresh is made.
            if (currentAccessToken == storedToken.accessToken) {
                try {
                    performRefreshToken()
                } catch (e: AuthenticatorException) {
                    throw e
                } catch (e: Throwable) {
                    TokenRefreshFailedException(accountType, e).let {
                        Timber.e(it)
                        throw it
                    }
                }
            }
        }

        // Read after the lock is released, returning whatever tokens are stored at that moment.
        return runBlocking {
            tokenManager.getTokens(accountType)
        }
    }

    private companion object {
        /**
         * The limit is compared with retryCount using "greater than", so it allows one more retry
         * than its value.
         */
        const val MAX_RETRY_COUNT = 2
        const val AUTH_HEADER_NAME = "Authorization"
        const val AUTH_HEADER_PREFIX = "Bearer "
    }
}
