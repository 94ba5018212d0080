/*
 * Loads the transactions of a business card as an Observable and writes note and type changes for
 * a single transaction back to the business service. getTransactions first looks in the shared
 * Cache under a key built from the coupling id or card number. On a miss it calls the service
 * endpoint chosen by card type, maps the payload into an OvchipCard and caches it for an hour only
 * when no filter, start date or limit narrowed the request. Every emitted card, cached or fresh,
 * then gets its scroll position from the start date.
 */
package nl.ns.feature.mijnns.transactions.data.business

import hirondelle.date4j.DateTime
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.EnumSet
import nl.ns.feature.mijnns.customerapi.TransactionsBusinessService
import nl.ns.framework.network.model.Representation
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.framework.storage.cache.Cache
import nl.ns.framework.storage.cache.CacheElement
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag
import nl.ns.lib.mijnns.legacy.transactions.business.IndicatedTransactionType
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieKenmerk
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieType

class TransactionsBusinessDataProvider(
    private val cache: Cache,
    private val businessTransactionMapper: BusinessTransactionMapper,
    private val transactionsBusinessService: TransactionsBusinessService,
) {

    @Suppress("DEPRECATION")
    private fun mapCardResponse(
        chipcard: MyOvChipcard,
        provider: TransactionsBusinessDataProvider,
        representation: Representation<*>,
    ): OvchipCard {
        // The payload is cast to CardForBusinessTransaction, so any other payload throws inside
        // map and fails the stream. Card number and coupling id come from the requested chipcard,
        // not from the response.
        return (representation.payload as CardForBusinessTransaction).run {
            transactions.map { provider.businessTransactionMapper.mapTransaction(it) }.let {
                OvchipCard(
                    chipcard.cardNumber,
                    null,
                    null,
                    it,
                    couplingId = chipcard.couplingId,
                )
            }
        }
    }

    private fun cacheCard(
        provider: TransactionsBusinessDataProvider,
        cacheKey: String,
        card: OvchipCard
    ) {
        // The entry expires one hour after it is put.
        provider.cache.put(
            CacheElement(
                cacheKey,
                card,
                Duration.ofHours(1)
            )
        )
    }

    private fun setScrollPosition(
        provider: TransactionsBusinessDataProvider,
        time: DateTime?,
        card: OvchipCard
    ) {
        // The card instance is changed in place; with no start date the position becomes null.
        card.scrollToPosition =
            provider.findTransactionIndexForDate(card.transactions, time)
    }

    /**
     * The defer means the cache is read at each subscription instead of when the stream is
     * assembled.
     */
    @Suppress("DEPRECATION")
    private fun deferCachedCard(
        cardIdentifier: String,
        cacheKey: String
    ): Observable<OvchipCard> = Observable.defer {
        fetchCachedCard(
            this@TransactionsBusinessDataProvider,
            cacheKey,
            cardIdentifier
        )
    }

    /**
     * Yields empty when the key is missing, the value is not an OvchipCard, or neither its card
     * number nor its coupling id equals the identifier, so switchIfEmpty falls through to the
     * network.
     */
    @Suppress("DEPRECATION")
    private fun fetchCachedCard(
        provider: TransactionsBusinessDataProvider,
        cacheKey: String,
        cardIdentifier: String
    ): Observable<OvchipCard> =
        (provider.cache.get(cacheKey)?.value as? OvchipCard)
            ?.takeIf { listOfNotNull(it.cardNumber, it.couplingId).contains(cardIdentifier) }
            ?.let { Observable.just(it) }
            ?: Observable.empty()

    /**
     *  When you DO NOT want to retrieve the [Observable<OvchipCard>] from cache,
     *  and the other parameters are still null, then just set the [refresh] param to true.
     *
     *  Adding one or more filters, then not only retrieve fresh data from the API,
     *  in some cases it will also filter the retrieved set.
     */
    @Suppress("ReturnCount")
    fun getTransactions(
        card: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        transactieTypeFilter: Set<TransactieType>,
        transactieKenmerkFilter: Set<TransactieKenmerk>,
        startDate: DateTime? = null
    ): Observable<OvchipCard> {
        // If ALL the values are in the filter, we can better just get ALL transactions.
        val typeFilter = if (transactieTypeFilter.containsAll(EnumSet.allOf(TransactieType::class.java))) {
            // For example, selecting every TransactieType gives an empty set, so no type codes
            // reach the query and the request may still be cached.
            EnumSet.noneOf(TransactieType::class.java)
        } else {
            transactieTypeFilter
        }
        val kenmerkFilter = if (transactieKenmerkFilter.containsAll(EnumSet.allOf(TransactieKenmerk::class.java))) {
            EnumSet.noneOf(TransactieKenmerk::class.java)
        } else {
            transactieKenmerkFilter
        }

        // The coupling id wins over the card number, so a card with coupling id "X" uses key
        // "mijnns_transacties_X".
        val cacheKey = "${CACHEKEY_MIJNNS_TRANSACTIONS}_${card.couplingId ?: card.cardNumber}"
        // A card with a filter, start date or limit is never served from cache, so the entry is
        // dropped first and the filtered result is not cached.
        val narrowed = typeFilter.isNotEmpty() ||
            kenmerkFilter.isNotEmpty() ||
            startDate != null ||
            limit != null
        // Dropping the entry makes deferCachedCard emit nothing, so the remote fetch runs.
        if (refresh || narrowed) {
            cache.invalidate(cacheKey)
        }

        // Create the comma-separated filter for the query parameter.
        val filter =
            (kenmerkFilter.map { it.code } +
                typeFilter.map(businessTransactionMapper::mapTransactionTypeToApiType)
            ).joinToString(",")
                .takeIf(String::isNotBlank)

        // Cached card if present, otherwise fetch it from the API and cache it
        return deferCachedCard(card.couplingId ?: card.cardNumber, cacheKey).switchIfEmpty(
            fetchRemoteTransactions(card, limit, startDate?.format("DD-MM-YYYY"), filter)
                .subscribeOn(Schedulers.io())
                .map { mapCardResponse(card, this@TransactionsBusinessDataProvider, it) }
                .doOnSuccess {
                    // Only an unfiltered card is cached, for one hour.
                    if (!narrowed) cacheCard(this, cacheKey, it)
                }.toObservable()
        ).doOnNext {
            // Runs for cards from the cache and from the service alike.
            setScrollPosition(this, startDate, it)
        }
    }

    /**
     * A missing note is sent as an empty string. A non-successful HTTP response maps to a Network
     * error, and any thrown Exception maps to Unknown wrapping it.
     */
    suspend fun updateTransaction(cardNumber: String, transaction: OvchipCardTransaction): Result<Unit> =
        try {
            // Flags other than these three send a null indicated type.
            val transactionType = when (transaction.transactionFlag) {
                TransactionFlag.PRIVATE -> IndicatedTransactionType.PRIVATE
                TransactionFlag.BUSINESS -> IndicatedTransactionType.BUSINESS
                TransactionFlag.COMMUTING -> IndicatedTransactionType.COMMUTING
                else -> null
            }
            val body = UpdateTransactionNotesRequest(
                notes = transaction.notes.orEmpty(),
                indicatedTransactionType = transactionType
            )

            val response = transactionsBusinessService.updateBusinessTransactionNotes(
                cardNumber,
                transaction.transactionId,
                body
            )

            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(ServerErrorEntity.Network)
            }
        } catch (e: Exception) {
            Result.Error(ServerErrorEntity.Unknown(e))
        }

    // Find the index of the first transaction with the same Month and Year
    private fun findTransactionIndexForDate(
        transactions: List<OvchipCardTransaction>,
        startDate: DateTime?
    ): Int? = if (startDate == null) {
        null
    } else {
        // If no transaction falls in the start date's month and year, the last index is used,
        // which is -1 for an empty list. For example, transactions in months 5, 3 and 3 of the
        // start year with a start date in month 3 give index 1.
        transactions.firstOrNull { it.fromOrToDate?.month == startDate.month && it.fromOrToDate?.year == startDate.year }
            ?.let { transactions.indexOf(it) } ?: transactions.lastIndex
    }

    private fun fetchRemoteTransactions(
        card: MyOvChipcard,
        limit: Int?,
        startDate: String?,
        filter: String?
    ) = when (card.cardType) {
        // This throw happens when getTransactions builds its stream, because the remote call is
        // assembled eagerly there, even if a cached card would have matched.
        CardType.OV_CHIPCARD_CONSUMER,
        CardType.EMV,
        CardType.OV_PAS_CONSUMER -> {
            throw IllegalArgumentException("Consumer cards not supported!")
        }
        // Uses the coupling id endpoint when a coupling id exists. Note that filter and start date
        // are passed in a different order to the two endpoints.
        CardType.OV_CHIPCARD_BUSINESS -> {
            val couplingId = card.couplingId
            if (couplingId != null) {
                transactionsBusinessService.getBusinessTransactionsByCouplingId(
                    couplingId,
                    limit,
                    filter,
                    startDate,
                    null
                )
            } else {
                transactionsBusinessService.getBusinessTransactions(
                    card.cardNumber,
                    limit,
                    startDate,
                    filter
                )
            }
        }
        else -> {
            // Every other card type needs a coupling id and throws IllegalArgumentException
            // without one.
            val couplingId = card.couplingId
                ?: throw IllegalArgumentException("Coupling ID of a OVPasBusiness should not be null!")
            transactionsBusinessService.getBusinessTransactionsByCouplingId(
                couplingId,
                limit,
                filter,
                startDate,
                null
            )
        }
    }

    private companion object {
        /**
         * Prefix for every transactions cache key built in getTransactions.
         */
        @Deprecated("Leftover from old caching system")
        const val CACHEKEY_MIJNNS_TRANSACTIONS: String = "mijnns_transacties"
    }
}
