@file:JvmName("MemoryCacheKt")

package nl.ns.framework.storage.cache

/**
 * The default size of the cache, scaled by 1024 * 1024 in [MemoryCache].
 */
internal const val DEFAULT_CACHE_SIZE = 32
