/*
 * Inserts application interceptors into an OkHttp builder's list at a chosen position.
 */
package nl.ns.framework.network.okhttp

import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Adds [interceptors] ahead of the client's logging interceptors, so what they change to a
 * request or response shows up in the logs. Without logging interceptors they go last.
 */
fun OkHttpClient.Builder.addLoggableInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder = apply {
    // This is the builder's own mutable list, so inserting into it changes the builder.
    val current = interceptors()
    val firstLogger = current.indexOfFirst { it is HttpLoggingInterceptor || it is ChuckerInterceptor }
    // Example: [user agent, HTTP logger, Chucker] plus a and b gives [user agent, a, b, HTTP
    // logger, Chucker]; an empty list gets them at index 0.
    current.addAll(if (firstLogger < 0) current.size else firstLogger, interceptors.toList())
}
