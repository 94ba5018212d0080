package nl.ns.framework.authentication.network.interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Base implementation for an Interceptor for authorization.
 *
 * Checks if the token is expired and if required refresh the token before performing the network call.
 * After token refresh, it adds/set the latest tokens and proceed with chain proceed to perform the request.
 */
open class AuthorizationInterceptor(
    private val authorizationUtil: AuthorizationUtil,
    private val refreshTokenIfExpired: RefreshTokenIfExpired,
) : Interceptor {
    /**
     * The request is copied and rebuilt so the header reflects the tokens stored after any
     * refresh, not the ones present when the call was queued.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.request()
        .newBuilder()
        .apply {
            // Interceptors run synchronously on the OkHttp thread, so the suspend calls are
            // bridged by blocking it until refresh and header setup finish.
            runBlocking {
                refreshTokenIfExpired()
                // Must follow the refresh, otherwise the expired access token would be sent.
                authorizationUtil.addTokenHeaderIfApplicable(this@apply)
            }
        }
        .build()
        .let { chain.proceed(it) }
}
