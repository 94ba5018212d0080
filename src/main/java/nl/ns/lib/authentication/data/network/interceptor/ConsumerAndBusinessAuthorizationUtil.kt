/*
 * Builds one Authorization header value from whichever consumer and business tokens the
 * TokenManager reports, with the consumer value first and the parts joined by ", ".
 */
package nl.ns.lib.authentication.data.network.interceptor

import nl.ns.framework.authentication.TokenManager
import okhttp3.Request

class ConsumerAndBusinessAuthorizationUtil(
    val tokenManager: TokenManager,
    val businessAuthorizationUtil: BusinessAuthorizationUtil
) {
    suspend fun addConsumerAndBusinessTokenHeaderIfApplicable(builder: Request.Builder): Request.Builder {
        val authValues = mutableListOf<String>()
        if (tokenManager.hasConsumerToken()) {
            authValues.add(tokenManager.getConsumerTokenHeaderValue())
        }
        if (tokenManager.hasBusinessToken()) {
            authValues.add(businessAuthorizationUtil.getBusinessTokenHeaderValue())
        }
        val authHeader = authValues.joinToString(", ")
        // If neither token is present the joined string is empty, so no header is added.
        if (authHeader.isNotEmpty()) {
            // addHeader appends, so any Authorization header already on the builder stays
            // alongside this one.
            builder.addHeader(AUTH_HEADER_NAME, authHeader)
        }

        return builder
    }

    companion object {
        private const val AUTH_HEADER_NAME = "Authorization"
    }
}
