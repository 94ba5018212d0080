/*
 * Handles OkHttp authentication challenges for requests whose Authorization header holds
 * comma-separated Basic and Bearer values. The header is split into parts, and the first Basic and
 * the first Bearer part are picked out. Requests that have neither part, or that
 * BusinessAuthorizationAuthenticator.isBusinessBearer flags, are rejected with an exception.
 * Otherwise the Basic part is checked and kept as it is, the Bearer part is swapped for a
 * refreshed token, and the request is rebuilt with the parts joined again.
 */
package nl.ns.lib.authentication.data.authenticator

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Authenticates requests that carry Business Basic Auth, Consumer Bearer Auth or both
 * in a single Authorization header.
 */
class CombinedLegacyAuthorizationAuthenticator(
    private val businessAuthorizationAuthenticator: BusinessAuthorizationAuthenticator,
    private val consumerAuthorizationAuthenticator: ConsumerAuthorizationAuthenticator,
    private val authenticatorHelper: AuthenticatorHelper
) : Authenticator {

    @Throws(AuthenticatorException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request

        val authHeader = request.header(AUTH_HEADER_NAME) ?: throw AuthenticatorException(
            "Called BusinessAuthorizationAuthenticator on request without Authorization header"
        )

        // For example, "Basic abc, Bearer xyz" becomes ["Basic abc", "Bearer xyz"]; matching is by
        // case-insensitive prefix, and only the first match of each kind is used.
        val authValues = authHeader.split(",").map { it.trim() }
        val basicAuthValue: String? = authValues.firstOrNull { it.lowercase().startsWith("basic") }
        val bearerAuthValue: String? = authValues.firstOrNull { it.lowercase().startsWith("bearer") }
        val isBusinessBearer = BusinessAuthorizationAuthenticator.isBusinessBearer(request)

        // This check comes before the retry limit, so an unsuitable request throws even on its
        // first challenge.
        if ((basicAuthValue == null && bearerAuthValue == null) || isBusinessBearer) {
            throw AuthenticatorException(
                "Called CombinedLegacyAuthorizationAuthenticator on request without one of Business Basic Auth and Consumer Bearer present"
            )
        }

        if (authenticatorHelper.didReachMaxRetries(response, 2)) {
            // Returning null tells OkHttp not to retry, so the failed response goes back to the
            // caller.
            return null
        }

        // Basic is added before Bearer, so the rebuilt header keeps that order, for example "Basic
        // abc, Bearer new".
        val newAuthHeaders = mutableListOf<String>()
        basicAuthValue?.let {
            try {
                // If the check fails, the whole authentication is aborted; the Basic value itself
                // is never changed.
                businessAuthorizationAuthenticator.verifyAuthBasic(response)
            } catch (exception: Exception) {
                throw AuthenticatorException("Business BasicAuth was invalid, aborting.", exception)
            }
            newAuthHeaders.add(it)
        }
        bearerAuthValue?.let {
            try {
                newAuthHeaders.add(consumerAuthorizationAuthenticator.refreshToken(request, bearerAuthValue))
            } catch (exception: Exception) {
                throw AuthenticatorException("Could not refresh consumer token", exception)
            }
        }

        return request.newBuilder()
            .header(AUTH_HEADER_NAME, newAuthHeaders.joinToString(", "))
            .build()
    }

    private companion object {
        @Deprecated("")
        const val AUTH_HEADER_NAME = "Authorization"
    }
}
