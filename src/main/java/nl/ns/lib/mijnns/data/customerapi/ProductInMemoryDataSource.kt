/*
 * Holds consumer contract lists in memory under a string key stamped with their storage time.
 * Storing drops any earlier entry for the same string and stamps the new one with the clock's
 * current time. Reading returns the list only while storage time plus the expiry period is not
 * before now, otherwise null. Both methods lock the instance.
 */
package nl.ns.lib.mijnns.data.customerapi

import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import nl.ns.lib.mijnns.data.customerapi.response.ContractResponse

internal class ProductInMemoryDataSource(
    private val cacheExpirationPeriod: Duration = Duration.ofHours(1),
) {
    private val cache: MutableMap<CacheKey, List<ContractResponse>> = mutableMapOf()

    @Synchronized
    fun getConsumerContracts(
        cacheKey: String,
        clock: Clock = Clock.systemDefaultZone(),
    ): List<ContractResponse>? {
        val keyToUse = cache.keys.firstOrNull {
            it.key == cacheKey
        } ?: return null

        return keyToUse
            .time
            .plus(cacheExpirationPeriod)
            .takeIf {
                // With the default hour, an entry stored at 10:00 is still returned at exactly
                // 11:00.
                it >= LocalDateTime.now(clock)
            }?.let {
                cache[keyToUse]
            }
    }

    @Synchronized
    fun storeConsumerContracts(
        contractResponse: List<ContractResponse>,
        cacheKey: String,
        clock: Clock = Clock.systemDefaultZone(),
    ) {
        val time = LocalDateTime.now(clock)
        val key = CacheKey(key = cacheKey, time = time)
        // The time is part of the map key, so same-string entries must be removed or stale ones
        // would remain.
        cache.keys.removeAll { it.key == key.key }

        cache[key] = contractResponse
    }
}
