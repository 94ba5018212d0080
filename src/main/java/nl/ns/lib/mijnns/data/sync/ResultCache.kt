/*
 * Memoises the Result of a suspending action per string key for a fixed duration, timestamped with
 * the given clock. One mutex guards the map, and invoke holds it while the action runs, so
 * concurrent callers for any key wait, and a later caller for the same key gets the stored result.
 * Expired entries are dropped only when their key is looked up again.
 */
package nl.ns.lib.mijnns.data.sync

import java.time.Clock
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.time.Duration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ResultCache<T>(private val cacheDuration: Duration, private val clock: Clock = Clock.systemUTC()) {

    private data class CacheEntry<V>(
        val key: String,
        val creationTime: LocalDateTime,
        val value: Result<V>
    ) {
        fun isExpired(duration: Duration, clock: Clock): Boolean {
            // Strictly greater: an entry made at 10:00:00 with five minutes is still served at
            // exactly 10:05:00. The duration is cut to whole milliseconds.
            return LocalDateTime.now(clock) > creationTime.plus(duration.inWholeMilliseconds, ChronoUnit.MILLIS)
        }
    }

    private val entries = mutableMapOf<String, CacheEntry<T>>()
    private val mutex = Mutex()

    suspend fun expire(cacheKey: String) {
        mutex.withLock {
            entries.remove(cacheKey)
        }
    }

    suspend operator fun invoke(cacheKey: String, cacheOnlySuccess: Boolean, action: suspend () -> Result<T>): Result<T> =
        mutex.withLock {
            val entry = entries[cacheKey]
            if (entry != null) {
                // A fresh entry is returned without running the action.
                if (!entry.isExpired(cacheDuration, clock)) return@withLock entry.value
                entries.remove(cacheKey)
            }
            return@withLock action().also {
                // With cacheOnlySuccess true, failures are returned to the caller but not stored.
                if (it.isSuccess || (it.isFailure && !cacheOnlySuccess)) {
                    entries[cacheKey] = CacheEntry(cacheKey, LocalDateTime.now(clock), it)
                }
            }
        }
}
