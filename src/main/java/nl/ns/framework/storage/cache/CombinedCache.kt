package nl.ns.framework.storage.cache

/**
 * Combined cache implementation.
 * Data from cache is being separated in two storage:
 * - RAM
 * - Disk
 *
 * @see MemoryCache
 * @see DiskCache
 */
@Deprecated(
    "Use Retrofit2 built-in caching or implement custom cache in your feature/plugin module",
    replaceWith = ReplaceWith("Use Retrofit2 cache or custom cache implementation")
)
/**
 * Memory is checked before disk, and writes and removals go to both layers so they stay in step.
 */
class CombinedCache(
    private val memoryCache: MemoryCache,
    private val diskCache: DiskCache
) : Cache {

    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    override fun get(cacheKey: String): CacheElement? {
        // try fast path
        val inMemory = memoryCache[cacheKey]
        if (inMemory != null) {
            return inMemory
        }

        // try cache on disk
        val onDisk = diskCache[cacheKey]
        // A disk hit is copied into memory so the next lookup for the key skips file
        // deserialization.
        if (onDisk != null) {
            memoryCache.put(onDisk)
        }

        return onDisk
    }

    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    override fun invalidate(cacheKey: String) {
        // Disk is cleared before memory; each layer handles its own failures, so memory is still
        // cleared when the file delete fails.
        diskCache.invalidate(cacheKey)
        memoryCache.invalidate(cacheKey)
    }

    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    override fun put(element: CacheElement) {
        // Disk is written first; a disk write failure is handled inside DiskCache, so the element
        // still reaches memory.
        diskCache.put(element)
        memoryCache.put(element)
    }
}
