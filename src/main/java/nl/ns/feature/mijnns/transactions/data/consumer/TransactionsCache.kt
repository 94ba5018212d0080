/*
 * Caches OvchipCard results in the shared Cache under keys built from the transaction type plus
 * either a hashed link or a card identifier with limit, lastJourney and the configured language.
 * Entries are stored without a time-to-live, and freshness is decided when reading by applying
 * cacheTimeout, unless stale data is allowed. Each get returns an Observable that emits the cached
 * card or completes empty, so a miss and a refresh look the same to the caller. A put must use the
 * same arguments as the matching get, or the keys differ.
 */
package nl.ns.feature.mijnns.transactions.data.consumer

import io.reactivex.Observable
import java.security.MessageDigest
import java.time.Clock
import java.time.Duration
import java.time.Instant
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.storage.cache.Cache
import nl.ns.framework.storage.cache.CacheElement
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCard

class TransactionsCache (
    private val cache: Cache,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val cacheTimeout: Duration = 5.minutes.toJavaDuration(),
    private val clock: Clock = Clock.systemUTC(),
) {
    /**
     * EMV and COUPLING_ID need xTat or couplingId to be set; a null value throws
     * NullPointerException through !!.
     */
    private fun getCardIdentifier(type: TransactionsType, card: MyOvChipcard): String =
        when (type) {
            TransactionsType.CONSUMER -> card.cardNumber
            TransactionsType.EMV -> card.xTat!!
            TransactionsType.COUPLING_ID -> card.couplingId!!
        }

    /**
     * Each byte becomes two lowercase hex digits, so the 32-byte digest yields a fixed
     * 64-character key part whatever the link's length.
     */
    private fun sha256Hex(key: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        return bytes.fold("") { str, it -> str + "%02x".format(it) }
    }

    private fun linkCacheKey(type: TransactionsType, link: String): String = "${type.cacheKeyPrefix}${sha256Hex(link)}"

    /**
     * The parts are joined without separators, and a null limit appears as the text "null", so a
     * limit of null and any numeric limit give different keys.
     */
    private fun cardCacheKey(type: TransactionsType, card: MyOvChipcard, lastJourney: Boolean, limit: Int?, language: String) =
        "${type.cacheKeyPrefix}${getCardIdentifier(type, card)}${lastJourney}${limit}$language"

    private fun fetchCached(cacheKey: String, refresh: Boolean, allowStaleData: Boolean): Observable<OvchipCard> {
        // A refresh skips the lookup entirely, so the caller always falls through to fetching new
        // data.
        if (refresh) {
            return Observable.empty()
        }
        // Without a timeout the cached element never expires, so stale data is served.
        val cacheElement = cache.get(cacheKey)?.copy(timeToLive = if (allowStaleData) null else cacheTimeout)
        return if (cacheElement != null && !cacheElement.isExpired(clock)) {
            Observable.just(cacheElement.value as OvchipCard)
        } else {
            Observable.empty()
        }
    }

    /**
     * The lastModified time comes from the injected clock, the same clock fetchCached uses for its
     * expiry check.
     */
    private fun storeCard(cacheKey: String, ovchipCard: OvchipCard) {
        val lastModified = Instant.now(clock)
        cache.put(CacheElement(cacheKey, ovchipCard, null, lastModified))
    }

    /**
     * The link-based key does not include the language, unlike the card-based key.
     */
    fun get(transactionsType: TransactionsType, link: String, refresh: Boolean, allowStaleData: Boolean = false): Observable<OvchipCard> =
        fetchCached(linkCacheKey(transactionsType, link), refresh, allowStaleData)

    fun put(transactionsType: TransactionsType, ovchipCard: OvchipCard, link: String) {
        storeCard(linkCacheKey(transactionsType, link), ovchipCard)
    }

    /**
     * The language is read on every call, so after a language change the entries stored under the
     * previous language are no longer found.
     */
    fun get(
        transactionsType: TransactionsType,
        card: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        lastJourney: Boolean,
        allowStaleData: Boolean = false
    ): Observable<OvchipCard> =
        fetchCached(
            cardCacheKey(transactionsType, card, lastJourney, limit, getConfiguredLanguage().code),
            refresh,
            allowStaleData
        )

    fun put(transactionsType: TransactionsType, card: MyOvChipcard, ovchipCard: OvchipCard, limit: Int?, lastJourney: Boolean) {
        storeCard(cardCacheKey(transactionsType, card, lastJourney, limit, getConfiguredLanguage().code), ovchipCard)
    }
}
