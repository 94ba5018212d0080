package nl.ns.framework.storage.cache

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Module for data caching.
 * Instance of the [Cache].
 */
val cacheModule = module {

    // Both layers are singletons so the combined cache and any direct user of either layer see the
    // same data.
    single<Cache> {
        CombinedCache(
            memoryCache = get(),
            diskCache = get()
        )
    }

    /**
     * Instance of the [DiskCache]
     */
    single<DiskCache> {
        // The platform cache directory may be cleared by the system at any time, so entries can
        // vanish before they expire.
        DiskCache(
            cacheDir = androidContext().cacheDir
        )
    }

    /**
     * Cache instance using RAM.
     */
    single<MemoryCache> { MemoryCache() }
}
