/*
 * Creates an OkHttp logger at BASIC level that sends request and response lines, without headers
 * or bodies, to Timber's verbose log.
 */
package nl.ns.framework.network.okhttp.interceptors

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

fun TimberLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor(::logToTimber).setLevel(
    HttpLoggingInterceptor.Level.BASIC,
)

private fun logToTimber(message: String) {
    Timber.tag("OkHttp").v(message)
}
