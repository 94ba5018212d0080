/*
 * Attaches the current tracking session context, base64-encoded, as a header on each request. When
 * there is no context or encoding throws, the request goes out without the header instead of
 * failing.
 */
package nl.ns.framework.network.okhttp.interceptors

import nl.ns.framework.analytics.avo.repository.SnowPlowSessionContextRepository
import okhttp3.Interceptor
import okhttp3.Response

class SnowplowSessionContextHeaderInterceptor(
    private val snowplowSessionContextRepository: SnowPlowSessionContextRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val sessionContext = snowplowSessionContextRepository.getSnowplowSessionContext()
        // Do not fail request if tracking fails, silently remove the header from the request
        val base64Encoded = try {
            // The safe call yields null when the repository has no context, which then takes the
            // same path as an encoding error.
            sessionContext?.base64Encoded()
        } catch (_: Exception) {
            null
        }

        // Both a missing context and a failed encoding arrive here as null.
        if (base64Encoded == null) {
            return chain.proceed(originalRequest)
        }

        return chain.proceed(
            originalRequest.newBuilder()
                .header(HEADER_SNOWPLOW_SESSION_CONTEXT, base64Encoded)
                .build(),
        )
    }

    companion object {
        const val HEADER_SNOWPLOW_SESSION_CONTEXT = "X-Tracking-Client-Spsc"
    }
}
