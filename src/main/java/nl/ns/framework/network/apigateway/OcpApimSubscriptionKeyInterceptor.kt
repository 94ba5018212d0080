/*
 * Stamps a fixed subscription key header on every outgoing request.
 */
package nl.ns.framework.network.apigateway

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the given gateway subscription key with every request of the client it is added to.
 */
class OcpApimSubscriptionKeyInterceptor(
    private val subscriptionKey: String,
) : Interceptor {

    /**
     * header() replaces any value already set under this name, so the key is sent once.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(HEADER_OCP_APIM, subscriptionKey)
                .build()
        )

    companion object {
        // Public so other code can refer to the same header name.
        const val HEADER_OCP_APIM = "Ocp-Apim-Subscription-Key"
    }
}
