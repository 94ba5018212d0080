/*
 * Adds the tracking client id header to each request when the use case returns a user id, and
 * sends the request unchanged when it returns null.
 */
package nl.ns.framework.network.okhttp.interceptors

import nl.ns.framework.analytics.avo.usecase.GetSnowplowUserId
import okhttp3.Interceptor
import okhttp3.Response

class SnowplowUserIdHeaderInterceptor(
    private val getSnowplowUserId: GetSnowplowUserId,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Looked up per request, so an id that becomes available later is picked up without
        // recreating the interceptor.
        val userId = getSnowplowUserId()

        if (userId == null) {
            return chain.proceed(originalRequest)
        }

        val requestWithHeader = originalRequest.newBuilder()
            .header(HEADER_SNOWPLOW_USER_ID, userId.value)
            .build()
        return chain.proceed(requestWithHeader)
    }

    companion object {
        const val HEADER_SNOWPLOW_USER_ID = "X-Tracking-Client-Id"
    }
}
