/*
 * Loads transaction pages for a consumer card or an OVPAY (EMV) card as OvchipCard values. A
 * stored page from the shared Cache is served when one is found; otherwise
 * CustomerConsumerAuthApiService is called and the response is mapped. Each card kind has two
 * entry points: a card-based one for the first page, keyed on card, lastJourney, limit and
 * languageCode, and a link-based one that follows the server's nextPage link, keyed on a SHA-256
 * hash of that link. mapConsumerPage and mapEmvPage turn every CardTransaction into an
 * OvchipCardTransaction with texts resolved through context. updateTransaction writes edited notes
 * and the flag back and wraps the outcome in a Result.
 */
package nl.ns.feature.mijnns.transactions.data

import android.content.Context

import hirondelle.date4j.DateTime

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.time.Duration

import java.security.MessageDigest
import java.util.Locale

import nl.ns.component.common.legacy.ui.util.datetime.Iso8601Converter
import nl.ns.feature.mijnns.legacy.customerapi.CardTransaction
import nl.ns.feature.mijnns.legacy.customerapi.ConsumerTransactionsResponse
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.feature.mijnns.legacy.customerapi.EmvTransactionsResponse
import nl.ns.feature.mijnns.legacy.customerapi.RepresentationWithLinks
import nl.ns.feature.mijnns.transactions.ui.ConsumerTransactionFilterPresenter
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.framework.storage.cache.Cache
import nl.ns.framework.storage.cache.CacheElement
import nl.ns.lib.authentication.data.network.request.UpdateTransactionNotesRequest
import nl.ns.lib.authentication.data.network.response.auth.IndicatedTransactionType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.UpdateOvCard

import org.jetbrains.annotations.VisibleForTesting
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TransactionsConsumerDataProvider(private val context: Context, private val languageCode: String) : KoinComponent {

    companion object {
        /**
         * Five minutes. The age limit is set on the copy read from the cache, not on the stored
         * element, which is put with a null third argument.
         */
        private val CACHE_MAX_AGE: Duration = Duration.ofMinutes(5)
    }

    /**
     * Koin's inject() returns a Lazy, so each dependency is resolved on first use rather than at
     * construction.
     */
    private val cacheLazy: kotlin.Lazy<Cache> = inject()
    private val authApiService: CustomerConsumerAuthApiService by inject<CustomerConsumerAuthApiService>()
    private val cache: Cache by cacheLazy
    private val environmentLazy: kotlin.Lazy<GetEnvironment> = inject()
    private val environment: GetEnvironment by environmentLazy

    private val mostRecentCicoSetterLazy: kotlin.Lazy<SetMostRecentCheckInCheckOut> = inject()
    private val mostRecentCicoSetter: SetMostRecentCheckInCheckOut by mostRecentCicoSetterLazy

    private val updateOvCardLazy: kotlin.Lazy<UpdateOvCard> = inject()
    private val updateOvCard: UpdateOvCard by updateOvCardLazy

    /**
     * Reads the first EMV page for an OVPAY card. On the card path there is no fallback to the
     * cache on error, unlike the link-based overload. buildEmvCardTransactions is evaluated when
     * the defer lambda runs, even on a cache hit, so its require checks always execute and surface
     * as onError. Its request is only subscribed when the cache yields nothing.
     */
    internal fun getEmvTransactions(
        card: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        lastJourney: Boolean,
        consumerFilter: ConsumerTransactionFilterPresenter?
    ): Observable<OvchipCard> =
        Observable.defer {
            // The cache key ignores consumerFilter, so filtered requests bypass the cache and are
            // not stored in it.
            getCachedByCard(TransactionsType.EMV, card, limit, refresh || hasConsumerFilter(consumerFilter), lastJourney)
                .switchIfEmpty(buildEmvCardTransactions(card, limit, lastJourney, consumerFilter))
                .doOnNext {
                    // Runs for cached pages as well as fresh ones. Every emission updates the most
                    // recent check-in/check-out, but only when getMostRecentCicoTx finds one.
                    CheckInCheckoutTx.getMostRecentCicoTx(it.transactions)
                        ?.let { mostRecentCicoSetter(it) }
                }
        }

    /**
     * Chooses the header text for a transaction. For example, a JOURNEY with arrival null or
     * without an arrival name gets the missing check-in/check-out string, uppercased in the
     * default locale. An UNKNOWN transaction with subtype E_BIKE gets the shared-bicycle header.
     * All other cases fall back to the type's resourceId.
     */
    @VisibleForTesting
    fun mapDisplayName(transaction: CardTransaction): ResString =
        when {
            transaction.type == CardTransaction.OvcpTransactionType.JOURNEY &&
                    (transaction.journey?.departure?.locationName == null || transaction.journey.arrival?.locationName == null) ->
                ResString.String(context.getString(R.string.mijnsn_consumer_filter_missing_cico).uppercase(Locale.getDefault()))
            transaction.type == CardTransaction.OvcpTransactionType.UNKNOWN ->
                when (transaction.subType) {
                    CardTransaction.OvcpTransactionSubType.PARK_AND_RIDE -> ResString.ResId(R.string.ov_transacties_park_ride_title)
                    CardTransaction.OvcpTransactionSubType.E_BIKE -> ResString.ResId(nl.ns.framework.localization.content.R.string.transactions_shared_bicycle_header)
                    else -> ResString.ResId(transaction.type.resourceId)
                }
            else -> ResString.ResId(transaction.type.resourceId)
        }

    /**
     * Consumer-card counterpart of the card-based getEmvTransactions. The same cache bypass for
     * filtered requests applies, as does the eager build of buildConsumerTransactions inside
     * defer.
     */
    internal fun getTransactions(
        card: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        lastJourney: Boolean,
        consumerFilter: ConsumerTransactionFilterPresenter?
    ): Observable<OvchipCard> =
        Observable.defer {
            getCachedByCard(TransactionsType.CONSUMER, card, limit, refresh || hasConsumerFilter(consumerFilter), lastJourney)
                .switchIfEmpty(buildConsumerTransactions(card, limit, lastJourney, consumerFilter))
                .doOnNext {
                    CheckInCheckoutTx.getMostRecentCicoTx(it.transactions)
                        ?.let { mostRecentCicoSetter(it) }
                }
        }

    /**
     * Follows a nextPage link for EMV pages. Because the link is the key, pages fetched from
     * different filters or cards do not collide. A successful response is cached under the prefix
     * plus the 64-character hash. With refresh true, the fallback lookup also returns empty, so
     * the error reaches the subscriber.
     */
    internal fun getEmvTransactions(link: String, refresh: Boolean): Observable<OvchipCard> =
        Observable.defer {
            getCachedByLink(TransactionsType.EMV, link, refresh)
                .switchIfEmpty(
                    authApiService.getEmvTransactions(link)
                        .map { mapEmvPage(it) }
                        .doOnSuccess { ovchipCard: OvchipCard ->
                            cache.put(CacheElement(TransactionsType.EMV.cacheKeyPrefix + hashCacheKey(link), ovchipCard, null))
                        }
                        .toObservable()
                )
                .onErrorResumeNext(Function<Throwable, Observable<OvchipCard>> { error ->
                    // On a network failure the cached page is served regardless of age; with no
                    // usable entry the error is passed on.
                    getCachedByLink(TransactionsType.EMV, link, refresh, true)
                        .switchIfEmpty(Observable.error<OvchipCard>(error))
                })
        }

    /**
     * Consumer version of the link-based loader. It has the same sequence of fresh cache, network
     * and stale cache, and the same error pass-through when refresh is true or no entry exists.
     */
    internal fun getTransactions(link: String, refresh: Boolean): Observable<OvchipCard> =
        Observable.defer {
            getCachedByLink(TransactionsType.CONSUMER, link, refresh)
                .switchIfEmpty(
                    authApiService.getTransactions(link)
                        .map { mapConsumerPage(it) }
                        .doOnSuccess { x -> cache.put(CacheElement(TransactionsType.CONSUMER.cacheKeyPrefix + hashCacheKey(link), x, null)) }
                        .toObservable()
                )
                .onErrorResumeNext(Function<Throwable, Observable<OvchipCard>> { error ->
                    getCachedByLink(TransactionsType.CONSUMER, link, refresh, true)
                        .switchIfEmpty(Observable.error<OvchipCard>(error))
                })
        }

    /**
     * Returns at most one cached page, or empty. Outside Environment.Production it always returns
     * empty, so every request goes to the network and the error fallback yields the original
     * error.
     */
    private fun getCachedByLink(
        type: TransactionsType,
        link: String,
        refresh: Boolean,
        withoutTtl: Boolean = false,
        error: Throwable? = null
    ): Observable<OvchipCard> {
        // refresh forces a miss before the cache is read.
        if (refresh) return Observable.empty()
        val maxAge = if (withoutTtl) null else CACHE_MAX_AGE
        // The copy's maxAge is CACHE_MAX_AGE, or null when withoutTtl, and isExpired is then asked
        // on that copy.
        val cached = cache.get(type.cacheKeyPrefix + hashCacheKey(link))?.copy(maxAge = maxAge)
        // Cached pages are only served in production
        val isProduction = environment() == Environment.Production
        return if (cached != null && !cached.isExpired() && isProduction) {
            Observable.just(cached.value as OvchipCard)
        } else {
            if (error != null) throw error
            Observable.empty()
        }
    }

    /**
     * Same lookup as getCachedByLink, but the key is built from the card, not a hashed link.
     */
    private fun getCachedByCard(
        type: TransactionsType,
        chipcard: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        lastJourney: Boolean,
        withoutTtl: Boolean = false,
        error: Throwable? = null
    ): Observable<OvchipCard> {
        if (refresh) return Observable.empty()
        val maxAge = if (withoutTtl) null else CACHE_MAX_AGE
        // Example: a CONSUMER card with number 123, lastJourney false, limit 10 and language nl
        // gives the key transactions_consumer_123false10nl. A null limit gives
        // transactions_consumer_123falsenullnl.
        val cached = cache.get(type.getCacheKey(chipcard, lastJourney, limit, languageCode))?.copy(maxAge = maxAge)
        val isProduction = environment() == Environment.Production
        return if (cached != null && !cached.isExpired() && isProduction) {
            Observable.just(cached.value as OvchipCard)
        } else {
            if (error != null) throw error
            Observable.empty()
        }
    }

    /**
     * Fetches the first consumer page, with the filters and the date range of the selected month.
     */
    private fun buildConsumerTransactions(
        chipcard: MyOvChipcard,
        limit: Int?,
        lastJourney: Boolean,
        consumerFilter: ConsumerTransactionFilterPresenter?
    ): Observable<OvchipCard> {
        // Fails with IllegalArgumentException for any card that is not CONSUMER.
        require(chipcard.type == MyOvChipcard.OvChipcardType.CONSUMER) {
            "card not found"
        }
        return authApiService.getTransactions(
            cardNumber = chipcard.cardNumber,
            limit = limit,
            chipId = chipcard.encryptedChipId,
            lastJourney = lastJourney,
            productFilter = joinConsumerFilters(consumerFilter),
            startDateUtcOffset = formatDateUtc(consumerFilter?.selectedDate?.startOfMonth).ifBlank { null },
            endDateUtcOffset = formatDateUtc(consumerFilter?.selectedDate?.endOfMonth).ifBlank { null }
        )
            .doOnSuccess { links ->
                if (chipcard.encryptedChipId == null) {
                    // The first response supplies the encrypted chip id. It is written onto the
                    // passed card and persisted through updateOvCard, so later calls send chipId.
                    // The cast fails if the payload is not a ConsumerTransactionsResponse.
                    chipcard.encryptedChipId = (links.payload as ConsumerTransactionsResponse).encryptedChipId
                    updateOvCard(chipcard)
                }
            }
            .subscribeOn(Schedulers.io())
            .map { mapConsumerPage(it) }
            .doOnSuccess { if (!hasConsumerFilter(consumerFilter)) cacheTransactions(TransactionsType.CONSUMER, chipcard, it, limit, lastJourney) }
            .toObservable()
    }

    /**
     * EMV version of buildConsumerTransactions. The card's xTat takes the place of the card
     * number, and chipId is always null.
     */
    private fun buildEmvCardTransactions(
        card: MyOvChipcard,
        limit: Int?,
        lastJourney: Boolean,
        consumerFilter: ConsumerTransactionFilterPresenter?
    ): Observable<OvchipCard> {
        // Only OVPAY cards pass, and xTat must be non-null. Either failure throws before any
        // request is made.
        require(card.type == MyOvChipcard.OvChipcardType.OVPAY) {
            "card not found"
        }
        val xTat = requireNotNull(card.xTat) {
            "Emv card has no xTat"
        }
        return authApiService.getEmvTransactions(
            xTat,
            limit,
            null,
            lastJourney,
            joinConsumerFilters(consumerFilter),
            formatDateUtc(consumerFilter?.selectedDate?.startOfMonth).ifBlank { null },
            formatDateUtc(consumerFilter?.selectedDate?.endOfMonth).ifBlank { null }
        )
            .subscribeOn(Schedulers.io())
            .map { mapEmvPage(it) }
            .doOnSuccess { if (!hasConsumerFilter(consumerFilter)) cacheTransactions(TransactionsType.EMV, card, it, limit, lastJourney) }
            .toObservable()
    }

    /**
     * Joins the queryParamValue of each selected filter with commas, so two filters give "x,y". An
     * empty selection joins to "", which ifBlank turns into null, so no productFilter is sent.
     */
    private fun joinConsumerFilters(consumerFilter: ConsumerTransactionFilterPresenter?) =
        consumerFilter?.selectedConsumerFilters
            ?.joinToString(",") { getFilterQueryValue(it) }?.ifBlank { null }

    /**
     * True when at least one filter or a month is selected. Such results skip both the cache read
     * and the cache write.
     */
    private fun hasConsumerFilter(consumerFilter: ConsumerTransactionFilterPresenter?): Boolean =
        joinConsumerFilters(consumerFilter) != null || consumerFilter?.selectedDate != null

    private fun getFilterQueryValue(filterType: ConsumerFilterType) = filterType.queryParamValue

    /**
     * Holds the key prefix per card kind, which keeps consumer and EMV entries apart even when the
     * rest of the key matches.
     */
    private enum class TransactionsType(val cacheKeyPrefix: String) {
        CONSUMER("transactions_consumer_"),
        EMV("transactions_emv_");

        private fun resolveCardNumber(chipcard: MyOvChipcard): String = when (this) {
            CONSUMER -> chipcard.cardNumber
            // An EMV card without xTat throws NullPointerException here. buildEmvCardTransactions
            // rejects such cards before caching.
            EMV -> chipcard.xTat!!
        }

        fun getCacheKey(card: MyOvChipcard, lastJourney: Boolean, limit: Int?, language: String) =
            cacheKeyPrefix + resolveCardNumber(card) + lastJourney + limit + language
    }

    /**
     * Hex-encodes the 32-byte SHA-256 digest as 64 lowercase characters. Negative bytes format as
     * two digits, so -1 becomes ff.
     */
    private fun hashCacheKey(key: String): String =
        MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
            .fold("") { str, it -> str + "%02x".format(it) } // NOSONAR

    /**
     * The "nextPage" link's uri becomes nextPage, and it stays null when the server sends none.
     * Transactions are flagged PRIVATE as their TransactionType.
     */
    private fun mapConsumerPage(page: RepresentationWithLinks): OvchipCard {
        val nextPage = page.links?.get("nextPage")?.uri
        val data = page.payload as ConsumerTransactionsResponse
        return OvchipCard(
            engravedId = data.engravedId,
            balance = data.cardBalance.amount,
            nextPage = nextPage,
            transactions = data.transactions.map { mapTransaction(it, TransactionType.PRIVATE) }
        )
    }

    /**
     * EMV pages carry no engraved id or balance, so those are set to "" and null.
     */
    private fun mapEmvPage(page: RepresentationWithLinks): OvchipCard {
        val nextPage = page.links?.get("nextPage")?.uri
        val data = page.payload as EmvTransactionsResponse
        return OvchipCard(
            engravedId = "",
            balance = null,
            nextPage = nextPage,
            transactions = data.transactions.map { mapTransaction(it, TransactionType.EMV) }
        )
    }

    /**
     * A park-and-ride entry needs this subtype, a timestamp, a description and a strictly positive
     * amount. An amount of 0 or less keeps the default mapping.
     */
    private fun isParkAndRide(transaction: CardTransaction): Boolean =
        transaction.subType == CardTransaction.OvcpTransactionSubType.PARK_AND_RIDE &&
                transaction.timestamp != null &&
                transaction.amount > 0 &&
                transaction.description != null

    private fun applyParkAndRideTitle(defaultMapping: OvchipCardTransaction, transaction: CardTransaction): OvchipCardTransaction =
        if (isParkAndRide(transaction)) {
            // Moves the description into the location text, clears description, and takes the
            // departure time from the transaction timestamp, so departureMissing is false.
            defaultMapping.copy(
                locationName = context.getString(R.string.ov_transacties_park_ride_rideout, transaction.description),
                departureMissing = false,
                description = null,
                departureTimeRaw = transaction.timestamp,
                displayName = context.getString(R.string.ov_transacties_park_ride_title)
            )
        } else {
            defaultMapping
        }

    /**
     * Flattens a CardTransaction. Journey fields become null when journey is null. region and time
     * are always null.
     */
    private fun mapTransaction(transaction: CardTransaction, transactionType: TransactionType): OvchipCardTransaction =
        OvchipCardTransaction(
            inProgress = transaction.journey?.inProgress ?: false,
            type = transactionType,
            transactionId = transaction.id,
            region = null,
            time = null,
            locationName = transaction.journey?.departure?.locationName ?: if (transaction.type == CardTransaction.OvcpTransactionType.JOURNEY) {
                // For journeys without a departure name, the not-checked-in-or-out text is shown.
                // Non-journeys keep null.
                context.getString(R.string.ov_transactie_niet_in_of_uit_gechecked)
            } else {
                null
            },
            departureMissing = transaction.journey?.departure?.timestamp == null,
            productName = transaction.journey?.productName,
            arrivalName = transaction.journey?.arrival?.locationName ?: if (transaction.type == CardTransaction.OvcpTransactionType.JOURNEY) {
                context.getString(R.string.ov_transactie_niet_in_of_uit_gechecked)
            } else {
                null
            },
            arrivalMissing = transaction.journey?.arrival?.timestamp == null,
            description = transaction.description,
            detailedDescription = transaction.detailedDescription,
            departureTimeRaw = transaction.journey?.departure?.timestamp,
            arrivalTimeRaw = transaction.journey?.arrival?.timestamp,
            date = transaction.timestamp,
            amount = transaction.amount,
            transactionFlag = when (transaction.indicatedTransactionType) {
                IndicatedTransactionType.PRIVATE -> TransactionFlag.PRIVATE
                IndicatedTransactionType.BUSINESS -> TransactionFlag.BUSINESS
                IndicatedTransactionType.COMMUTING -> TransactionFlag.COMMUTING
                else -> null
            },
            notes = transaction.notes,
            displayName = mapDisplayName(transaction).resolve(context),
            showCico = transaction.type == CardTransaction.OvcpTransactionType.JOURNEY
        )
            .let {
                // Park-and-ride entries are reworked after the default mapping, so their location,
                // times and title replace the journey-based values.
                if (isParkAndRide(transaction)) {
                    applyParkAndRideTitle(it, transaction)
                } else {
                    it
                }
            }

    /**
     * Stores an unfiltered first page under the card key, so a later identical request within five
     * minutes can be served from it.
     */
    private fun cacheTransactions(
        type: TransactionsType,
        card: MyOvChipcard,
        ovchipCard: OvchipCard,
        limit: Int?,
        lastJourney: Boolean
    ) {
        cache.put(CacheElement(type.getCacheKey(card, lastJourney, limit, languageCode), ovchipCard, null))
    }

    /**
     * Sends the transaction's notes and flag for cardNumber. A null note is sent as an empty
     * string, and a null flag as a null indicated type. A non-successful HTTP response maps to
     * ServerErrorEntity.Network, and any thrown Exception maps to Unknown.
     */
    suspend fun updateTransaction(cardNumber: String, transaction: OvchipCardTransaction): Result<Unit> =
        try {
            val response = authApiService.updateTransactionNotes(
                cardNumber = cardNumber,
                transactionId = transaction.transactionId,
                transactionNotes = UpdateTransactionNotesRequest(
                    notes = transaction.notes.orEmpty(),
                    indicatedTransactionType = when (transaction.transactionFlag) {
                        TransactionFlag.PRIVATE -> IndicatedTransactionType.PRIVATE
                        TransactionFlag.BUSINESS -> IndicatedTransactionType.BUSINESS
                        TransactionFlag.COMMUTING -> IndicatedTransactionType.COMMUTING
                        else -> null
                    }
                ),
            )

            if (response.isSuccessful) Result.Success(Unit) else Result.Error(ServerErrorEntity.Network)
        } catch (ex: Exception) {
            Result.Error(ServerErrorEntity.Unknown(ex))
        }

    /**
     * Callers turn a blank result into null, so no date bound is sent.
     */
    private fun formatDateUtc(dateTime: DateTime?): String = Iso8601Converter.toUtcWithOffset(dateTime, ":")
}
