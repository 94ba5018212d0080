/*
 * Registers a Koin factory that builds a new UrlShortenerImpl on every lookup. It uses the
 * OkHttpClient registered under the "okhttp-client-ns" qualifier.
 */
package nl.ns.lib.urlshortener.di

import nl.ns.lib.urlshortener.UrlShortener
import nl.ns.lib.urlshortener.UrlShortenerImpl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private fun defineModule(module: Module): Unit = module.run {
    factory<UrlShortener> {
        // Creation fails if no client with this qualifier is defined.
        val okHttpClient: OkHttpClient = get(qualifier = named("okhttp-client-ns"))
        UrlShortenerImpl(okHttpClient)
    }
}

/**
 * Koin module that provides the [UrlShortener].
 */
val urlShortenerLibModule = module { defineModule(this) }
