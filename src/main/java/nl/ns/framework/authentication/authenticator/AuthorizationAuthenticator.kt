package nl.ns.framework.authentication.authenticator

import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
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
 * This class is used to refresh the tokens of a certain account when the token has expired.
 * This Authenticator is triggered by the API OkHttpClient when a response gives an 401 http status code
 * Refreshing the token is synchronized on the [TokenManager], so it is shared between OkHttpClients.

 * @param accountType
 * @param tokenManager the tokenStorage
 * @param authentication the authentication api (to refresh the tokens)
 * @param logoutIfInvalidGrant See [LogoutIfInvalidGrant]
 */
open class AuthorizationAuthenticator(
    private val accountType: AccountType,
    private val tokenManager: TokenManager,
    private val authentication: Authentication,
    private val logoutIfInvalidGrant: LogoutIfInvalidGrant,
) : Authenticator {

    /**
     * Called after server returns error 401 (Authentication required) Refreshes the token (if its present) and returns a new authentication header. Otherwise this will force the user to
     * login, this call is blocking so it will not return before a new non-expiring token was created.
     *
     * Since it's getting called after a request with an invalid token is made it will take longer since it needs to make an additional token refreshing request.
     *
     * If multiple resources get called at the same time with an expired token only the first one will need to call the authentication API to get a new token, the other requests will just
     * wait for that first one and then continue with the newly refreshed token.
     *
     * This will try to get the Authorization header of the response and convert it when there is a new one needed
     *
     * @param route not needed
     * @param response failed response (not yet retried)
     * @return null if the Authorization header did not exist, a new request with an Authorization header if it did exist
     */
    @Throws(AuthenticatorException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        // Retrieve the Authorization header (which the Interceptor has added)
        val created = response.request
        // Return null if no Authorization header exists, will not retry
        val authorization = created.header(AUTH_HEADER_NAME) ?: run {
            // Without the header there is no token to compare or replace, so OkHttp gets no retry.
            Timber.w("Called AuthorizationAuthenticator ($accountType) on request to '${created.url.host}' without $AUTH_HEADER_NAME header")
            return null
        }

        // Don't try to refresh if this request has already been retried MAX_RETRY_COUNT times
        if (response.retryCount > MAX_RETRY_COUNT) {
            // priorResponse chains count earlier attempts; with MAX_RETRY_COUNT 2, a response with
            // three predecessors stops retrying.
            return null
        }
        return retryWithRefreshedToken(authorization, created)
    }

    // Get number of preceding requests for this request, to prevent multiple retry attempts
    val Response.retryCount: Int
        get() = generateSequence(priorResponse) { it.priorResponse }.count()

    /**
     * Refresh the token (or tokens) and retry the request. Synchronized on the [TokenManager] so only one refresh runs at a time
     *
     * @param currentAccessToken the accessToken that was used inside the current call
     * @return a new Tokens.Tokens object (accessToken and refreshToken)
     * @throws TokenRefreshFailedException this error should be handled in some way
     * @throws ForcedLogoutException
     */
    fun refreshToken(
        currentAccessToken: String,
    ): Tokens {
        // Callers for every account type serialize here, so concurrent 401s wait for the single
        // refresh instead of each refreshing.
        synchronized(tokenManager) {
            val tokens = runBlocking {
                // Refreshing is impossible without a stored refresh token; this fails the call
                // rather than returning a request.
                if (!tokenManager.hasTokens(accountType)) {
                    val ex = AuthenticatorException("No $accountType token in storage")
                    Timber.e(ex)
                    throw ex
                }
                tokenManager.getTokens(accountType)
            }

            // Only refresh when no other thread has refreshed the token in the meantime
            if (currentAccessToken == tokens.accessToken) {
                runCatching {
                    // Since [refreshTokensBlocking] already does all the exception handling
                    // That goes outside it
                    refreshTokensBlocking(tokens.accessToken, tokens.refreshToken)
                }.onFailure { throwable ->
                    if (throwable is AuthenticatorException) throw throwable
                    // Non-authenticator failures are wrapped so OkHttp receives an IOException
                    // subtype carrying the account type.
                    val exception = TokenRefreshFailedException(accountType, throwable)
                    Timber.e(exception)
                    throw exception
                }
            }
        }
        // Read again after refreshing, because refreshTokensBlocking stores the new tokens instead
        // of returning them.
        return runBlocking { tokenManager.getTokens(accountType) }
    }

    private fun refreshTokensBlocking(accessToken: String, refreshToken: String) {
        runBlocking {
            // Not cancelable: make sure that this code block always gets finished
            withContext(NonCancellable) {
                Timber.w("Refreshing $accountType token")
                val result = tokenManager.refreshTokens(accountType)
                result.onFailure { cause ->
                    when {
                        // Only an HTTP 400 can carry the invalid-grant body; every other failure
                        // yields null and falls through to TokenRefreshFailedException.
                        cause !is HttpException -> null
                        cause.code() != 400 -> null
                        else -> {
                            cause.response()?.errorBody()?.string()
                                ?.also { Timber.e(it) }
                                ?.let {
                                    // An unparseable body is logged and treated as a generic
                                    // refresh failure, not a logout.
                                    runCatching {
                                        Json { ignoreUnknownKeys = true }
                                            .decodeFromString<RefreshTokenErrorResponse>(
                                                string = it,
                                            )
                                    }.onFailure { e -> Timber.e(e) }
                                        .getOrNull()
                                }?.takeIf {
                                    // Only an invalid grant logs the user out; other 400 errors
                                    // stay retryable refresh failures.
                                    it.isInvalidGrant()
                                }?.also {
                                    val msg =
                                        logoutIfInvalidGrant.forcedLogoutDebugLogger.onForceLogout(
                                            accessToken = accessToken,
                                            refreshToken = refreshToken,
                                        )

                                    // Logout runs before the throw so the stored tokens are gone
                                    // when the caller sees ForcedLogoutException.
                                    authentication.logout(voluntarily = false)
                                    throw ForcedLogoutException(
                                        accountType = accountType,
                                        cause = cause,
                                    ).also { ex ->
                                        Timber.e(msg)
                                        Timber.e(ex)
                                    }

                                }
                        }
                    } ?: throw TokenRefreshFailedException(accountType, cause).also {
                        // Plain IO failures such as lost connectivity are not logged; timeouts and
                        // non-IO causes are.
                        when (it.cause) {
                            is SocketTimeoutException, !is IOException -> {
                                Timber.e(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Check if the Authorization header is valid and is a Bearer token for this account type. It will try to refresh the Bearer token so the call
     * can be retried with a new Authorization header
     *
     * @param requestAuthHeader the Authorization header
     * @param request the original request
     * @return a new Request containing the new header
     * @throws AuthenticatorException
     */
    @Throws(AuthenticatorException::class)
    private fun retryWithRefreshedToken(requestAuthHeader: String, request: Request): Request {
        // The check is case-insensitive, yet removePrefix below strips only the exact "Bearer "
        // form; any other casing leaves the comparison token unequal to storage.
        val isBearerToken = requestAuthHeader.lowercase().startsWith("bearer")
        val headers = request.headers
        val token = headers.toList().find { (key, _) ->
            key.equals("x-ns-authtype", true)
        }

        // A missing x-ns-authtype header gives null, which never equals the account type, so the
        // request is rejected.
        val isRequestedForThisAccountType = token?.second.equals(accountType.xNSAuthType, true)

        if (!isBearerToken || !isRequestedForThisAccountType) {
            throw AuthenticatorException("Called AuthorizationAuthenticator ($accountType) on request without (or other type) Bearer present.")
        }
        // The stripped value must match the stored access token exactly, or refreshToken assumes
        // another thread already refreshed.
        val newAuthHeader = AuthHeader("${AUTH_HEADER_PREFIX}${refreshToken(requestAuthHeader.removePrefix(AUTH_HEADER_PREFIX)).accessToken}").value
        return request.newBuilder()
            .header(AUTH_HEADER_NAME, newAuthHeader)
            .build()
    }

    /**
     * Authorization and Bearer are the standard HTTP header name and scheme.
     */
    private companion object {
        /**
         * [AUTH_HEADER_NAME] is the Authorization header that is being sent by the Interceptor
         */
        const val AUTH_HEADER_NAME = "Authorization"

        /**
         * [AUTH_HEADER_PREFIX] where "$AUTH_HEADER_PREFIX$accessToken"
         * is the New Authorization Header
         */
        const val AUTH_HEADER_PREFIX = "Bearer "

        /**
         * [MAX_RETRY_COUNT] to prevent an endless cycle of authentication
         */
        const val MAX_RETRY_COUNT = 2
    }
}
