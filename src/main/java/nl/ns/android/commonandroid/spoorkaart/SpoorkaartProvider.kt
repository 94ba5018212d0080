/*
 * Supplies the rail map as a GeoJSON feature collection, stored in the cache as JSON under one
 * key. It uses a fresh cached copy first, then the remote service, and if that fails, any cached
 * copy, even an expired one. Entries are saved without a lifetime; expiry is applied when an entry
 * is read, based on the current environment. getTraject finds the segment between two stations and
 * returns it oriented from the first to the second.
 */
package nl.ns.android.commonandroid.spoorkaart

import com.google.gson.GsonBuilder

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.time.Duration

import nl.ns.android.configuration.Configuration
import nl.ns.android.domein.geojson.Feature
import nl.ns.android.domein.geojson.FeatureCollection
import nl.ns.android.domein.geojson.Geometry
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.storage.cache.Cache
import nl.ns.framework.storage.cache.CacheElement

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

object SpoorkaartProvider : KoinComponent {

    private val cache: Cache by inject()

    /**
     * Evaluated on every read: one day in Production, one minute in every other environment.
     */
    private val cacheExpiry: Duration
        get() {
            val getEnvironment: GetEnvironment = get()
            return when (getEnvironment()) {
                Environment.Production -> Duration.ofDays(1)
                else -> Duration.ofMinutes(1)
            }
        }

    /**
     * replay(1).autoConnect() lets all subscribers of one returned observable share a single load
     * and get the last map. Each call builds a new chain.
     */
    fun spoorkaart(): Observable<FeatureCollection> =
        loadCached().switchIfEmpty(fetchRemote())
            .doOnSuccess { saveToCache(it) }
            .toObservable()
            .replay(1)
            .autoConnect()

    /**
     * Removes the cached map, so the next load goes to the remote service.
     */
    fun reset() {
        cache.invalidate("SPOORKAART")
    }

    fun getTraject(spoorkaart: FeatureCollection, from: String, to: String): Feature? {
        val feature = spoorkaart.features.firstOrNull {
            // A feature matches in either direction, ignoring case. Because from and to are
            // non-null, a feature missing either property never matches.
            val fromProperty = it.properties["from"] as String?
            val toProperty = it.properties["to"] as String?

            (fromProperty.equals(from, true) && toProperty.equals(to, true)) ||
                (toProperty.equals(from, true) && fromProperty.equals(to, true))
        } ?: return null

        // The feature runs the other way: reverse its coordinates
        if (!(feature.properties["from"] as String?).equals(from, true)) {
            // The new feature keeps the original properties, so its from/to still name the
            // opposite direction.
            val reversed = feature.geometry.coordinates.reversed()
            return Feature(
                Geometry.lineString(reversed, feature.geometry.style),
                feature.properties
            )
        }
        return feature
    }

    // With forceCached an expired cache entry is still used
    private fun loadCached(forceCached: Boolean = false): Maybe<FeatureCollection> =
        Maybe.defer {
            val cached = cache.get("SPOORKAART")
            // Replaces the stored lifetime with the current cacheExpiry before the expiry check.
            val element = cached?.copy(timeToLive = cacheExpiry)

            if (element != null && (!element.isExpired() || forceCached)) {
                val json = element.value as String
                Maybe.just(
                    GsonBuilder().create().fromJson(
                        json,
                        FeatureCollection::class.java
                    )
                )
            } else {
                Maybe.empty()
            }
        }.subscribeOn(Schedulers.io())

    /**
     * If the request fails and there is no cached entry, the empty Maybe becomes an error Single
     * (NoSuchElementException).
     */
    private fun fetchRemote(): Single<FeatureCollection> =
        Configuration.spoorkaartApiServiceRx.getSpoorkaart()
            .subscribeOn(Schedulers.io())
            .map { it.payload }
            .doOnSuccess { saveToCache(it) }
            .onErrorResumeNext(loadCached(true).toSingle())

    private fun saveToCache(spoorkaart: FeatureCollection) {
        val json = GsonBuilder().create().toJson(spoorkaart)
        cache.put(CacheElement("SPOORKAART", json, null))
    }
}
