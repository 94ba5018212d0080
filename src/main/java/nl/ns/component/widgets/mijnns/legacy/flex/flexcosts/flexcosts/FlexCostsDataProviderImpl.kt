/*
 * Flex costs are served from the cache when a fresh entry exists, otherwise fetched from the
 * network and written back. getFlexCosts defers the work, so the cache check runs at each
 * subscription. An empty cache result, or refresh set to true, switches to the network call. That
 * call runs on the io scheduler, maps the payload and saves it under one key. Cached values are
 * returned only in the Production environment; elsewhere every subscription fetches, though
 * results are still saved.
 */
package nl.ns.component.widgets.mijnns.legacy.flex.flexcosts.flexcosts

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import nl.ns.component.widgets.mijnns.legacy.flex.flexcosts.FlexCosts
import nl.ns.component.widgets.mijnns.legacy.flex.flexcosts.FlexCostsDataProvider
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.feature.mijnns.legacy.customerapi.FlexCostsResponse
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.model.Representation
import nl.ns.framework.storage.cache.Cache
import nl.ns.framework.storage.cache.CacheElement

class FlexCostsDataProviderImpl(
    private val cache: Cache,
    private val consumerAuthApiService: CustomerConsumerAuthApiService,
    private val environment: Environment
) : FlexCostsDataProvider {

    private companion object {
        /**
         * The single key means each successful fetch replaces the previous entry.
         */
        const val CACHE_KEY = "flex_costs"
        private val cacheTimeout: Duration = Duration.ofMinutes(5L)
    }

    override fun getFlexCosts(refresh: Boolean): Observable<FlexCosts> {
        return Observable.defer { getCachedOrRemoteFlexCosts(refresh) }
            .doOnError { throw it }
    }

    private fun getCachedOrRemoteFlexCosts(refresh: Boolean): Observable<FlexCosts> {
        // The network source is used only when the cache source completes without emitting.
        return getFromCache(refresh = refresh)
            .switchIfEmpty(fetchFromNetwork())
    }

    /**
     * When no usable entry exists and error is given, that error is thrown instead of returning
     * empty.
     */
    private fun getFromCache(
        refresh: Boolean,
        allowStaleData: Boolean = false,
        error: Throwable? = null
    ): Observable<FlexCosts> {
        if (refresh) return Observable.empty()

        val maxCacheAge = if (allowStaleData) null else cacheTimeout
        val cacheResult = cache.get(CACHE_KEY)
            ?.copy(maxAge = maxCacheAge)
        val useProductionCache = environment == Environment.Production

        if (cacheResult != null && !cacheResult.isExpired() && useProductionCache) {
            // The cast relies on saveToCache storing FlexCosts under this key.
            return Observable.just(cacheResult.value as FlexCosts)
        }
        error?.let { throw it }
        return Observable.empty()
    }

    private fun fetchFromNetwork(): Observable<FlexCosts> {
        // The result is saved only after a successful mapping; on a network error the cache is
        // left untouched.
        return consumerAuthApiService.getFlexCosts()
            .subscribeOn(Schedulers.io())
            .map(::mapResponse)
            .doOnSuccess(::saveToCache)
            .toObservable()
    }

    /**
     * The payload is expected to be a FlexCostsResponse; any other type fails the cast.
     */
    private fun mapResponse(representation: Representation) = (representation.payload as FlexCostsResponse).toFlexCosts()

    private fun saveToCache(costs: FlexCosts) {
        cache.put(CacheElement(CACHE_KEY, costs, null))
    }

    private fun FlexCostsResponse.toFlexCosts() =
        FlexCosts(nextInvoiceDate, totalCosts, subscriptionCosts, travelOtherCosts, creditCosts)
}
