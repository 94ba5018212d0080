/*
 * Stamps every request with the environment's subscription key in the Ocp-Apim-Subscription-Key
 * header.
 */
package nl.ns.framework.network.okhttp.interceptors

import nl.ns.framework.network.environment.Environment
import okhttp3.Interceptor
import okhttp3.Response

class OcpApimSubscriptionKeyInterceptor(
    private val environment: Environment,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() overwrites any subscription key the request already carried, and the key is
        // read from environment on every call.
        val newRequest = chain.request().newBuilder()
            .header(HEADER_OCP_APIM, environment.subscriptionKey)
            .build()
        return chain.proceed(newRequest)
    }

    companion object {
        const val HEADER_OCP_APIM = "Ocp-Apim-Subscription-Key"
    }
}
