/*
 * Fixed-capacity map that evicts the least recently accessed entry once a put pushes its size past
 * maxSize.
 */
package nl.ns.lib.sharedmodality.zones

class LRUCache<K, T>(val maxSize: Int) {

    /**
     * The true flag makes the LinkedHashMap access-ordered, so get and put move a key to the tail.
     * removeEldestEntry then drops the head after a put whenever the size exceeds maxSize.
     */
    private val cache: MutableMap<K, T> = object : LinkedHashMap<K, T>(0, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, T>?): Boolean {
            return size > maxSize
        }
    }

    fun clear() {
        cache.clear()
    }

    fun delete(key: K): Boolean {
        return cache.remove(key) != null
    }

    fun get(key: K): T? {
        return cache[key]
    }

    fun put(key: K, value: T): T? {
        return cache.put(key, value)
    }

    fun size(): Long {
        val copy = synchronized(this) { LinkedHashMap(cache) }
        return copy.size.toLong()
    }
}
