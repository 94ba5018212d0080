/*
 * Registers a Koin factory that builds a new UrlShortenerImpl on each injection, using the
 * OkHttpClient bound under the "okhttp-client" qualifier.
 */
package nl.ns.lib.urlshortener

import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val urlShortenerLibModule = module(createdAtStart = false) {
    defineModule()
}

private fun Module.defineModule() {
    factory<UrlShortener> {
        UrlShortenerImpl(httpClient = get<OkHttpClient>(named("okhttp-client")))
    }
}
