package nl.ns.framework.storage.cache

import java.io.Serializable
import java.time.Clock
import java.time.Duration
import java.time.Instant

/**
 * Class for data cache.
 * @property key key for caching data.
 * @property value data value to cache.
 * @property timeToLive Time to live for the cached data.
 * @property creationTime Time at which data was added to the cache.
 */
@CachedClass
data class CacheElement(
    val key: String,
    val value: Any,
    val timeToLive: Duration? = null,
    val creationTime: Instant = Instant.now()
) : Serializable {

    /**
     * Gets information about whether the current [CacheElement] has expired.
     * @param clock The clock to use for getting the current Timestamp.
     * @return `true` if the CacheElement is expired, `false` otherwise.
     */
    fun isExpired(clock: Clock = Clock.systemDefaultZone()): Boolean =
        Instant.now(clock).isAfter(creationTime.plus(timeToLive ?: Duration.ofMillis(Long.MAX_VALUE)))

    /**
     * The fixed serialVersionUID keeps files written by DiskCache readable after compatible edits
     * to this class; changing it makes every stored element fail to deserialize.
     */
    companion object {
        // Changing this value turns existing cached files into read failures, which DiskCache then
        // deletes.
        private const val serialVersionUID: Long = -587991492884116145
    }
}
