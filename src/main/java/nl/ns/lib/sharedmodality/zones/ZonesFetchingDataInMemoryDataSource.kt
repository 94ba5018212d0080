/*
 * Keeps the most recently fetched zone area for each combination of provider, modality type and
 * zoom level. It holds at most six such entries in an LRU cache.
 */
package nl.ns.lib.sharedmodality.zones

import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesFetchingData
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesSpecificationV3

class ZonesFetchingDataInMemoryDataSource {

    companion object {
        const val MAX_CACHE_ITEMS = 6
    }

    private val cache = LRUCache<String, ZonesFetchingData>(MAX_CACHE_ITEMS)

    /**
     * For example, provider "a", type "b" and zoom 12 give the key "a_b_12".
     */
    private fun makeKey(provider: String, modalityType: String, zoomLevel: Int): String {
        return "${provider}_${modalityType}_$zoomLevel"
    }

    /**
     * Both methods lock on this instance because a get on the access-ordered cache also reorders
     * its entries.
     */
    @Synchronized
    fun get(provider: String, modalityType: String, zoomLevel: Int): ZonesFetchingData? {
        return cache.get(makeKey(provider, modalityType, zoomLevel))
    }

    @Synchronized
    fun store(
        provider: String,
        modalityType: String,
        latLngBounds: LatLngBounds,
        zoomLevel: Int,
        zonesSpecification: ZonesSpecificationV3
    ) {
        val zonesFetchingData = ZonesFetchingData(provider, modalityType, latLngBounds, zoomLevel, zonesSpecification)
        // Storing under an existing key replaces the previous area for that combination.
        cache.put(makeKey(provider, modalityType, zoomLevel), zonesFetchingData)
    }
}
