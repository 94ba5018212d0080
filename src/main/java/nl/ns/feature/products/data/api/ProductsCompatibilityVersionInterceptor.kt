/*
 * OkHttp interceptor that adds a fixed compatibility version header to every request it sees,
 * before passing the request down the chain.
 */
package nl.ns.feature.products.data.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the catalogue API which version of its responses this app understands, so the server only
 * sends propositions the products screen can show.
 */
internal class ProductsCompatibilityVersionInterceptor : Interceptor {

    /**
     * newBuilder copies the request, and header replaces any value already set under that name, so
     * each request carries exactly one version value.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(HEADER_COMPATIBILITY_VERSION, COMPATIBILITY_VERSION.toString())
                .build(),
        )

    private companion object {
        const val HEADER_COMPATIBILITY_VERSION = "X-App-Compatibility-Version"
        const val COMPATIBILITY_VERSION = 1
    }
}
