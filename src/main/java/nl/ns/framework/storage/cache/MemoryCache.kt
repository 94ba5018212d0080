package nl.ns.framework.storage.cache

import androidx.collection.LruCache
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.time.Clock

/**
 * Memory cache class.
 * @property MAX_SIZE_BYTES The maximum size passed to the [LruCache].
 * @constructor Creates [MemoryCache] instance.
 */
@Deprecated(
    "Use Retrofit2 built-in caching or implement custom cache in your feature/plugin module",
    replaceWith = ReplaceWith("Use Retrofit2 cache or custom cache implementation")
)
/**
 * Expiry is checked only on read; expired entries remain in memory until requested or evicted by
 * size.
 */
class MemoryCache(
    private val clock: Clock = Clock.systemDefaultZone()
) : Cache {

    companion object {
        /**
         * DEFAULT_CACHE_SIZE 32 gives 32 * 1024 * 1024 = 33,554,432.
         */
        private const val MAX_SIZE_BYTES = DEFAULT_CACHE_SIZE * 1024 * 1024
    }

    /**
     * Each element counts as the byte length of its serialized form, so this limit is a number of
     * bytes.
     */
    private val lruCache = object : LruCache<String, CacheElement>(MAX_SIZE_BYTES) {
        override fun sizeOf(key: String, value: CacheElement): Int =
            ByteArrayOutputStream().also { bytes -> ObjectOutputStream(bytes).use { it.writeObject(value) } }.size()
    }

    /**
     * Obtains [CacheElement] from cache by given key.
     * @param cacheKey The key under which the data is stored in the cache.
     * @return The found [CacheElement] if it has not expired, `null` otherwise.
     */
    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    override fun get(cacheKey: String): CacheElement? = synchronized(lruCache) {
        lruCache[cacheKey]?.let { element ->
            return element.takeUnless { it.isExpired(clock) } ?: run {
                // Called while holding the lruCache lock; the monitor is reentrant, and LruCache
                // synchronizes internally, so remove is also consistent when called outside this
                // lock.
                invalidate(cacheKey)
                null
            }
        }
    }

    /**
     * Removes data from cache with given key.
     * @param cacheKey The key under which the data is stored in the cache.
     */
    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    override fun invalidate(cacheKey: String) {
        lruCache.remove(cacheKey)
    }

    /**
     * Adds data to cache with given key.
     * @param element [CacheElement] with data which will be stored in the cache.
     */
    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    override fun put(element: CacheElement): Unit = synchronized(lruCache) {
        lruCache.put(element.key, element)
    }
}
