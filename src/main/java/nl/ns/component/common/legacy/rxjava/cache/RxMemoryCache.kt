/*
 * Holds values under string keys in one shared instance, each with an absolute expiry time.
 * Expired entries are dropped lazily when read, and both methods synchronise on the instance.
 */
package nl.ns.component.common.legacy.rxjava.cache

/**
 * Process-wide in-memory cache whose entries expire after the age given when they are stored.
 */
class RxMemoryCache private constructor() {

    private class Entry(val value: Any, val expiresAt: Long)

    private val entries = HashMap<String, Entry>()

    @Synchronized
    fun put(key: String, value: Any, maxAgeMillis: Long) {
        /**
         * A put under an existing key replaces both the value and its expiry.
         */
        entries[key] = Entry(value, System.currentTimeMillis() + maxAgeMillis)
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> get(key: String): T? {
        val entry = entries[key] ?: return null
        // An entry stored with maxAgeMillis 0 or less is already expired on its next read.
        if (entry.expiresAt <= System.currentTimeMillis()) {
            entries.remove(key)
            return null
        }
        // The type is not checked here; T must match what was stored under the key.
        return entry.value as T
    }

    companion object {
        private val instance = RxMemoryCache()

        @JvmStatic
        fun getInstance(): RxMemoryCache = instance
    }
}
