/*
 * An OkHttp interceptor that sends each request on as a copy with one extra header set.
 */
package nl.ns.lib.buytickets.legacy.data

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the catalogue API which version of its responses this app understands, so the server only
 * sends catalogue items the ticket shop can show.
 */
internal class TicketCatalogueCompatibilityVersionInterceptor : Interceptor {

    /**
     * header() replaces any existing value under that name, so exactly one version header goes out
     * per request.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(HEADER_COMPATIBILITY_VERSION, COMPATIBILITY_VERSION.toString())
                .build(),
        )

    private companion object {
        const val HEADER_COMPATIBILITY_VERSION = "X-App-Compatibility-Version"
        // Sent as its decimal string, "1".
        const val COMPATIBILITY_VERSION = 1
    }
}
