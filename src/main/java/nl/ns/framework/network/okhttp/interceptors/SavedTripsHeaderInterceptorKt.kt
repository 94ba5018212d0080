/*
 * Marks every request passing through it with X-Saved-Trip set to true; it has no dependencies, so
 * only clients it is added to send the header.
 */
package nl.ns.framework.network.okhttp.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class SavedTripsHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWithHeader = originalRequest.newBuilder()
            .header(HEADER_SAVED_TRIP, "true")
            .build()
        return chain.proceed(requestWithHeader)
    }

    companion object {
        const val HEADER_SAVED_TRIP = "X-Saved-Trip"
    }
}
