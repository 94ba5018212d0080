/*
 * Holds menu responses in a map owned by this instance and keyed by caller-chosen strings, with
 * reads and writes locked on the instance.
 */
package nl.ns.lib.moremenu.data

import nl.ns.lib.moremenu.data.network.response.MoreMenuResponse

internal class MoreMenuInMemoryDataSource {
    private val cache = mutableMapOf<String, MoreMenuResponse>()

    @Synchronized
    fun getMoreMenu(cacheKey: String): MoreMenuResponse? = cache[cacheKey]

    @Synchronized
    fun storeMoreMenu(moreMenuResponse: MoreMenuResponse, cacheKey: String) {
        // Storing under an existing key overwrites the earlier response.
        cache[cacheKey] = moreMenuResponse
    }
}
