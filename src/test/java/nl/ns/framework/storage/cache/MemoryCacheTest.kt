/*
 * Puts two 20 MiB elements into a MemoryCache. The test passes only if the cache cannot hold both
 * and drops the first, least recently used one.
 */
package nl.ns.framework.storage.cache

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class MemoryCacheTest {

    @Test
    fun `elements beyond the byte limit evict the least recently used one`() {
        val cache = MemoryCache()

        cache.put(CacheElement("first", ByteArray(20 * 1024 * 1024)))
        cache.put(CacheElement("second", ByteArray(20 * 1024 * 1024)))

        assertNull(cache["first"])
        assertNotNull(cache["second"])
    }
}
