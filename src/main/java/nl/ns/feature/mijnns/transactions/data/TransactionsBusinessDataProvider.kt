/*
 * Loads a card's business transactions from the customer business API, turns them into the shared
 * OvchipCard model, and sends note and flag edits back. getTransactions normalises the filters and
 * decides whether the cache may be used. It then emits either the cached card or a card fetched
 * from the API on the IO scheduler, and stores only unnarrowed fetches. Whichever source emits,
 * the card gets a scroll position from the start date, and the most recent check-in/check-out
 * transaction goes to the injected callback. updateTransaction is a separate suspend path that
 * wraps the API outcome in a Result.
 */
package nl.ns.feature.mijnns.transactions.data

import hirondelle.date4j.DateTime
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.EnumSet
import nl.ns.framework.network.model.Representation
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.framework.storage.cache.Cache
import nl.ns.framework.storage.cache.CacheElement
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.lib.authentication.data.network.request.UpdateTransactionNotesRequest
import nl.ns.lib.authentication.data.network.response.auth.BusinessTransactionResponse
import nl.ns.framework.authentication.network.response.auth.BusinessTransactionType
import nl.ns.lib.authentication.data.network.response.auth.CardForBusinessTransaction
import nl.ns.lib.authentication.data.network.response.auth.IndicatedTransactionTypeResponse
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag
import nl.ns.lib.mijnns.legacy.transactions.TransactionType
import nl.ns.lib.mijnns.legacy.transactions.business.IndicatedTransactionType
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieKenmerk
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieType

/**
 * Cache entries are keyed per card number, so two cards never share an entry.
 */
class TransactionsBusinessDataProvider(
    private val cache: Cache,
    private val api: CustomerBusinessAuthApiService,
    private val setMostRecentCheckInCheckOut: SetMostRecentCheckInCheckOut
) {

    /**
     * The cache invalidation below runs as soon as this method is called. The cache read and the
     * API call happen only when the returned Observable is subscribed.
     */
    fun getTransactions(
        card: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        transactieTypeFilter: Set<TransactieType>,
        transactieKenmerkFilter: Set<TransactieKenmerk>,
        startDate: DateTime? = null
    ): Observable<OvchipCard> {
        var filterOnTypes = transactieTypeFilter
        var filterOnKenmerken = transactieKenmerkFilter
        // A full selection is treated as no selection, so the request carries no type filter and
        // counts as unnarrowed. For example, ticking every constant gives an empty set, while
        // ticking all but one keeps the set.
        if (filterOnTypes.containsAll(EnumSet.allOf(TransactieType::class.java))) {
            filterOnTypes = EnumSet.noneOf(TransactieType::class.java)
        }
        if (filterOnKenmerken.containsAll(EnumSet.allOf(TransactieKenmerk::class.java))) {
            filterOnKenmerken = EnumSet.noneOf(TransactieKenmerk::class.java)
        }
        val key = CACHEKEY_MIJNNS_TRANSACTIONS + "_" + card.cardNumber

        // Any filter, start date or limit drops the cached entry, so a cached result is served
        // only when none of these is set and no refresh is asked. Only an unnarrowed fetched
        // result is then stored under the same key for one hour.
        val narrowed = filterOnTypes.isNotEmpty() ||
            filterOnKenmerken.isNotEmpty() ||
            startDate != null ||
            limit != null
        if (refresh || narrowed) {
            cache.invalidate(key)
        }

        // Characteristic codes come first, then the mapped types in their string form, all joined
        // with commas. For example, one code plus two types gives three entries. With both sets
        // empty the string is blank and becomes null.
        val filterCategories = (filterOnKenmerken.map { it.code } + filterOnTypes.map { toBusinessTransactionType(it) })
            .joinToString(",")
            .takeIf { it.isNotBlank() }

        // The API call is subscribed only when the cache lookup completes without emitting.
        return getCachedCard(card.cardNumber, key)
            .switchIfEmpty(
                api.getBusinessTransactions(
                    card.cardNumber,
                    limit,
                    startDate?.format("DD-MM-YYYY"),
                    filterCategories
                )
                    .subscribeOn(Schedulers.io())
                    .map { representation -> mapToOvchipCard(card, representation) }
                    .doOnSuccess { if (!narrowed) cache.put(
                        CacheElement(
                            key,
                            it,
                            Duration.ofHours(1)
                        )
                    ) }
                    .toObservable()
            )
            .doOnNext { ovChipCard ->
                ovChipCard.scrollToPosition = findScrollPosition(ovChipCard.transactions, startDate)

                // This runs for cached and fresh cards alike, so the callback gets the latest
                // check-in/check-out on every emission. Nothing is called when none is found.
                CheckInCheckoutTx.getMostRecentCicoTx(ovChipCard.transactions)?.let {
                    setMostRecentCheckInCheckOut(it)
                }
            }
    }

    /**
     * Gives the index of the first transaction whose fromOrToDate is in the start date's month and
     * year, or the last index if there is no match. For example, with a March start date and March
     * entries at indexes 4 and 5, the result is 4. With no match in 10 items it is 9, and an empty
     * list gives -1.
     */
    private fun findScrollPosition(transactions: List<OvchipCardTransaction>, startDate: DateTime?): Int? {
        if (startDate == null) return null

        val transactionAtStartMonth = transactions.firstOrNull { transaction ->
            transaction.fromOrToDate?.month == startDate.month &&
                transaction.fromOrToDate?.year == startDate.year
        }

        return if (transactionAtStartMonth != null) transactions.indexOf(transactionAtStartMonth)
        else transactions.lastIndex
    }

    /**
     * defer postpones the cache read to subscription time, after getTransactions has already
     * invalidated the key.
     */
    private fun getCachedCard(cardNumber: String, cacheKey: String) =
        Observable.defer {
            val cachedOvChipCardObject = cache.get<OvchipCard>(cacheKey)?.value
            // A missing entry, a value of another type, or a card number mismatch all give an
            // empty Observable.
            val cachedMatchingOvChipCard = cachedOvChipCardObject as? OvchipCard

            when (cachedMatchingOvChipCard?.cardNumber) {
                cardNumber -> Observable.just(cachedMatchingOvChipCard)
                else -> Observable.empty()
            }
        }

    private fun mapToOvchipCard(
        chipcard: MyOvChipcard,
        representation: Representation<CardForBusinessTransaction>
    ): OvchipCard {
        // Only the card number comes from the stored card, and the transactions keep the response
        // order.
        return OvchipCard(
            chipcard.cardNumber,
            null,
            null,
            transactions = representation.payload.transactions.map {
                it.toOvchipCardTransaction()
            }
        )
    }

    /**
     * This when is an expression with no else, so adding a TransactieType constant fails
     * compilation until a branch is added here.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun toBusinessTransactionType(transactionType: TransactieType) = when (transactionType) {
        TransactieType.FYRA_SUPPLEMENT -> BusinessTransactionType.FYRA_SUPPLEMENT
        TransactieType.FYRA_SUBSCRIPTION -> BusinessTransactionType.FYRA_SUBSCRIPTION
        TransactieType.BICYCLE_PARKING -> BusinessTransactionType.BICYCLE_PARKING
        TransactieType.TRAIN_REIZEN -> BusinessTransactionType.TRAIN_TRAVELS
        TransactieType.CORRECTIES -> BusinessTransactionType.CORRECTIONS
        TransactieType.CORRECTIES_OTHER -> BusinessTransactionType.CORRECTIONS_OTHER
        TransactieType.Q_PARK -> BusinessTransactionType.Q_PARK
        TransactieType.BUS_TRAM_METRO -> BusinessTransactionType.BUS_TRAM_METRO
        TransactieType.GREENWHEELS -> BusinessTransactionType.GREENWHEELS
        TransactieType.TAXI -> BusinessTransactionType.TAXI
        TransactieType.IN_BEWERKING -> BusinessTransactionType.IN_PROGRESS
        TransactieType.INTERNATIONAAL_BINNENLAND -> BusinessTransactionType.INTERNATIONAL_INSIDE
        TransactieType.INTERNATIONAAL_BUITENLAND -> BusinessTransactionType.INTERNATIONAL_OUTSIDE
        TransactieType.INTERNATIONAAL_OVERIG -> BusinessTransactionType.INTERNATIONAL_REMAINDER
        TransactieType.ICD_SUBSCRIPTION -> BusinessTransactionType.ICD_SUBSCRIPTION
        TransactieType.ICD_SUPPLEMENT -> BusinessTransactionType.ICD_SUPPLEMENT
        TransactieType.BUSINESS_CARD -> BusinessTransactionType.BUSINESS_CARD
        TransactieType.TRAJECT_VRIJ -> BusinessTransactionType.TRAJECT_VRIJ
        TransactieType.TREIN_VRIJ -> BusinessTransactionType.TRAJECT_VRIJ
        TransactieType.DAL -> BusinessTransactionType.DAL
    }

    /**
     * Every transaction gets type BUSINESS, and an unrecognised or absent flag becomes null.
     * businessTransaction is built only when isCicoClaimAvailable is true. A null
     * businessCardTxType becomes an empty txType.
     */
    private fun BusinessTransactionResponse.toOvchipCardTransaction() = OvchipCardTransaction(
        inProgress = inProgress,
        type = TransactionType.BUSINESS,
        transactionId = transactionId,
        startStation = startStation,
        endStation = endStation,
        fromDescription = fromDescription,
        toDescription = toDescription,
        fromOrToDate = fromDate,
        toOrFromDate = toDate,
        costsInCents = costsInCents,
        transactionFlag = when (transactionFlag) {
            IndicatedTransactionTypeResponse.PRIVATE -> TransactionFlag.PRIVATE
            IndicatedTransactionTypeResponse.BUSINESS -> TransactionFlag.BUSINESS
            IndicatedTransactionTypeResponse.COMMUTING -> TransactionFlag.COMMUTING
            else -> null
        },
        notes = notes,
        invoiceDescription = invoiceDescription,
        operator = displayName,
        businessTransaction = takeIf { it.isCicoClaimAvailable }?.toBusinessTransaction(),
        customDescription = customDescription,
        detailedDescription = detailedDescription,
        creationDate = creationDate,
        txType = businessCardTxType ?: "",
        isTrainTravel = TransactieType.fromCode(businessCardTxType) == TransactieType.TRAIN_REIZEN
    )

    /**
     * Null notes are sent as an empty string, and any flag other than the three known ones is sent
     * as null. An unsuccessful response becomes a Network error. Any thrown Exception, including
     * one raised while building the request, becomes Unknown carrying that exception.
     */
    suspend fun updateTransaction(cardNumber: String, transaction: OvchipCardTransaction): Result<Unit> {
        return try {
            val request = UpdateTransactionNotesRequest(
                transaction.notes.orEmpty(),
                transactionFlag = when (transaction.transactionFlag) {
                    TransactionFlag.PRIVATE -> IndicatedTransactionType.PRIVATE
                    TransactionFlag.BUSINESS -> IndicatedTransactionType.BUSINESS
                    TransactionFlag.COMMUTING -> IndicatedTransactionType.COMMUTING
                    else -> null
                }
            )
            val result = api.updateBusinessTransactionNotes(
                cardNumber,
                transaction.transactionId,
                request
            )

            if (result.isSuccessful) Result.Success(Unit)
            else Result.Error(ServerErrorEntity.Network)
        } catch (e: Exception) {
            Result.Error(ServerErrorEntity.Unknown(e))
        }
    }

    private companion object {
        @Deprecated("")
        const val CACHEKEY_MIJNNS_TRANSACTIONS = "mijnns_transacties"
    }
}
