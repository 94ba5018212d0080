package nl.ns.framework.storage.cache

/**
 * Class for caching.
 */
@Deprecated(
    "Use Retrofit2 built-in caching or implement custom cache in your feature/plugin module",
    replaceWith = ReplaceWith("Use Retrofit2 cache or custom cache implementation")
)
/**
 * Keys are plain strings shared by every implementation, so two callers using the same key
 * overwrite each other's element; an expired element is reported as absent rather than returned.
 */
interface Cache {
    /**
     * Obtains [CacheElement] from cache by given key.
     * @param cacheKey The key under which the data is stored in the cache.
     * @return The found [CacheElement] if it has not expired, `null` otherwise.
     */
    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    operator fun get(cacheKey: String): CacheElement?

    /**
     * Removes data from cache with given key.
     * @param cacheKey The key under which the data is stored in the cache.
     */
    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    fun invalidate(cacheKey: String)

    /**
     * Adds data to cache with given key.
     * @param element [CacheElement] with data which will be stored in the cache.
     */
    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    fun put(element: CacheElement)
}
