/*
 * Sets the accept-language header on every request from the language code the injected use case
 * returns.
 */
package nl.ns.framework.network.okhttp.interceptors

import nl.ns.framework.localization.GetConfiguredLanguage
import okhttp3.Interceptor
import okhttp3.Response

class LanguageHeaderInterceptor(
    private val getConfiguredLanguage: GetConfiguredLanguage,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read on each request, so a language change applies to the next call without rebuilding
        // the client.
        val language = getConfiguredLanguage()

        val requestBuilder = request.newBuilder()
            .header("accept-language", language.code)

        return chain.proceed(requestBuilder.build())
    }
}
