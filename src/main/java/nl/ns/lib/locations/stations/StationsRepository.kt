/*
 * Serves the station list from a shared cache and fills it from the bundled source on the first
 * miss. setFreshStations replaces the same cache entry with a list that has a time-to-live.
 */
package nl.ns.lib.locations.stations

import java.time.Duration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.ns.framework.storage.cache.Cache
import nl.ns.framework.storage.cache.CacheElement
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.stations.local.BundledStationsSource

internal class StationsRepository(
    private val cache: Cache,
    private val bundledStationsSource: BundledStationsSource,
) {
    // This Mutex is used to ensure the cache is populated from local assets only once
    private val mutex = Mutex()

    /**
     * The bundled list is cached with a null time-to-live, unlike the lists from setFreshStations.
     */
    private suspend fun fetchAndCacheStations(): List<Station> =
        bundledStationsSource.get().also { stations ->
            cache.put(
                CacheElement(
                    key = STATIONS_CACHE_KEY,
                    value = stations,
                    timeToLive = null,
                ),
            )
        }

    /**
     * The safe cast yields null if the value is not a List, which triggers a reload. Element types
     * are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getCachedStations(): List<Station>? =
        cache.get(STATIONS_CACHE_KEY)?.value as? List<Station>

    suspend fun getStations(): List<Station> =
        mutex.withLock {
            // The check and the fetch share one lock, so a caller that waited sees the cache
            // already filled.
            getCachedStations() ?: fetchAndCacheStations()
        }

    /**
     * This write takes no lock and overwrites the entry under the same key.
     */
    fun setFreshStations(stations: List<Station>, timeToLive: Duration) {
        cache.put(
            CacheElement(
                key = STATIONS_CACHE_KEY,
                value = stations,
                timeToLive = timeToLive,
            ),
        )
    }
}
