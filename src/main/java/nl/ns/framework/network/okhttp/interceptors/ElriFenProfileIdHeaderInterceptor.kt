/*
 * Adds a profile-id header to outgoing OkHttp requests when the injected use case returns an id,
 * and sends the request unchanged when it returns null.
 */
package nl.ns.framework.network.okhttp.interceptors

import nl.ns.framework.analytics.avo.usecase.GetElriFenProfileId
import okhttp3.Interceptor
import okhttp3.Response

class ElriFenProfileIdHeaderInterceptor(
    private val getElriFenProfileId: GetElriFenProfileId
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val profileId = getElriFenProfileId()

        // With no profile id the header is left out entirely rather than sent empty, and the
        // request still proceeds.
        if (profileId == null) {
            return chain.proceed(originalRequest)
        }

        // header() replaces any value already set under this name.
        val requestWithHeader = originalRequest.newBuilder()
            .header(HEADER_ELRIFEN_PROFILE_ID, profileId.value)
            .build()
        return chain.proceed(requestWithHeader)
    }

    companion object {
        const val HEADER_ELRIFEN_PROFILE_ID = "X-CDP-Profile-ID"
    }
}
