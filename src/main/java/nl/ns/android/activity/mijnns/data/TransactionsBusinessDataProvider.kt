/*
 * Fetches a business card's transactions from the business API, turns them into app transaction
 * models and keeps the full, unfiltered list in a per-card cache for one hour; it also sends note
 * and flag edits for one transaction. getTransactions reduces "everything selected" filters to no
 * filter, decides whether the request is narrowed and clears the cache on refresh or narrowing. It
 * then serves the cached card when one exists and otherwise calls the API on the io scheduler.
 * Each emitted card gets a scroll position, and its most recent check-in/check-out transaction is
 * written to preferences.
 */
package nl.ns.android.activity.mijnns.data

import hirondelle.date4j.DateTime

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.time.Duration

import java.util.EnumSet

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.activity.mijnns.data.actions.Action
import nl.ns.android.activity.mijnns.data.actions.ForgottenCicoAction
import nl.ns.android.domein.zakelijk.transactions.TransactieKenmerk
import nl.ns.android.domein.zakelijk.transactions.TransactieType
import nl.ns.framework.storage.cache.Cache
import nl.ns.framework.storage.cache.CacheElement
import nl.ns.lib.authentication.data.network.CustomerBusinessAuthApiService
import nl.ns.lib.authentication.data.network.request.UpdateTransactionNotesRequest
import nl.ns.lib.authentication.data.network.response.auth.BusinessTransaction
import nl.ns.lib.authentication.data.network.response.auth.BusinessTransactionType
import nl.ns.lib.authentication.data.network.response.auth.IndicatedTransactionType
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.lib.mijnns.legacy.MyOvChipcard

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TransactionsBusinessDataProvider : KoinComponent {

    private val cache by inject<Cache>()
    private val api by inject<CustomerBusinessAuthApiService>()
    private val mijnNsPreferences by inject<MijnNsPreferences>()

    /**
     * Gives a one-element list holding a ForgottenCicoAction when the transaction offers a
     * check-in/check-out claim, and an empty list otherwise.
     */
    private fun createActions(transaction: BusinessTransaction, cardNumber: String): List<Action> {
        val actions = mutableListOf<Action>()
        if (transaction.isCicoClaimAvailable) {
            actions.add(ForgottenCicoAction(transaction, cardNumber))
        }
        return actions
    }

    /**
     * A null start date gives null, meaning no scroll target.
     */
    private fun determineScrollPosition(
        transactions: List<OvchipCardTransaction>,
        startDate: DateTime? = null
    ): Int? {
        if (startDate == null) return null
        // Picks the first transaction whose fromOrToDate has the same month and year as startDate,
        // so a start date in March points at the first March transaction of that year. With no
        // match it falls back to lastIndex, which is -1 for an empty list.
        return transactions.find { it.fromOrToDate?.month == startDate.month && it.fromOrToDate?.year == startDate.year }
            ?.let { transactions.indexOf(it) } ?: transactions.lastIndex
    }

    private fun getTransactionsFromCache(
        cardNumber: String,
        cacheKey: String
    ): Observable<OvchipCard> {
        // defer reads the cache when the stream is subscribed, not when getTransactions builds it,
        // so it sees the invalidation and any later put. A value of another type or for another
        // card number yields an empty stream, which makes switchIfEmpty fall through to the API.
        return Observable.defer {
            val cachedData = cache[cacheKey]?.value as? OvchipCard
            if (cachedData?.cardNumber == cardNumber) {
                Observable.just(cachedData)
            } else {
                Observable.empty()
            }
        }
    }

    /**
     * The when has no else branch, so it must cover every TransactieType. Both TRAJECT_VRIJ and
     * TREIN_VRIJ are sent to the API as TRAJECT_VRIJ.
     */
    private fun mapToApi(transactionType: TransactieType): BusinessTransactionType {
        return when (transactionType) {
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
    }

    /**
     * Builds the model positionally, so arguments must keep the constructor's order. The type is
     * fixed to BUSINESS, the API flag is mapped one-to-one with null kept as null, and a missing
     * businessCardTxType becomes an empty string.
     */
    internal fun mapTransaction(
        transaction: BusinessTransaction,
        cardNumber: String,
    ): OvchipCardTransaction =
        OvchipCardTransaction(
            transaction.inProgress,
            TransactionType.BUSINESS,
            transaction.transactionId,
            transaction.startStation,
            transaction.endStation,
            transaction.fromDescription,
            false,
            transaction.invoiceDescription,
            transaction.toDescription,
            false,
            transaction.customDescription,
            transaction.detailedDescription,
            transaction.fromDate,
            transaction.toDate,
            transaction.costsInCents,
            when (transaction.transactionFlag) {
                IndicatedTransactionType.PRIVATE -> TransactionFlag.PRIVATE
                IndicatedTransactionType.BUSINESS -> TransactionFlag.BUSINESS
                IndicatedTransactionType.COMMUTING -> TransactionFlag.COMMUTING
                null -> null
            },
            transaction.notes,
            transaction.displayName,
            false,
            createActions(transaction, cardNumber),
            transaction.businessCardTxType ?: "",
            transaction.creationDate,
            true
        )

    fun getTransactions(
        card: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        transactieTypeFilter: EnumSet<TransactieType>,
        transactieKenmerkFilter: EnumSet<TransactieKenmerk>,
        startDate: DateTime? = null
    ): Observable<OvchipCard> {
                                  var filteredTransactieTypeFilter = transactieTypeFilter
                                  var filteredTransactieKenmerkFilter = transactieKenmerkFilter
        // When the caller selects every type, the set is emptied so it counts as no type filter.
        // That keeps the request unnarrowed, so it may use the cache and sends no filter string.
        val allTypes = EnumSet.allOf(TransactieType::class.java)
        if (transactieTypeFilter.containsAll(allTypes)) {
            filteredTransactieTypeFilter = EnumSet.noneOf(TransactieType::class.java)
        }
        // The same reduction applies to kenmerken: selecting all of them equals selecting none.
        val allKenmerken = EnumSet.allOf(TransactieKenmerk::class.java)
        if (transactieKenmerkFilter.containsAll(allKenmerken)) {
            filteredTransactieKenmerkFilter = EnumSet.noneOf(TransactieKenmerk::class.java)
        }
                                      // The key includes the card number, so each card has its own
                                      // cache entry.
                                      val cacheKey = "${CACHEKEY_MIJNNS_TRANSACTIONS}_${card.cardNumber}"

        // Only an unfiltered, unlimited, undated, non-refresh request may reuse the cache; any
        // narrowing invalidates it so a filtered result never stands in for the full list, and only
        // an unnarrowed fetched result is then stored under the same key.
        val narrowed = filteredTransactieTypeFilter.isNotEmpty() || filteredTransactieKenmerkFilter.isNotEmpty() || startDate != null || limit != null
        if (refresh || narrowed) {
            cache.invalidate(cacheKey)
        }

        // The filter string lists kenmerk codes first and API types after them, joined by commas.
        // When both sets are empty, takeIf turns the blank string into null, so no filter is
        // passed.
        val kenmerkFilters =
            filteredTransactieKenmerkFilter.map { it.code }
        val typeFilters =
            filteredTransactieTypeFilter.map { mapToApi(it) }
        val request =
            (kenmerkFilters + typeFilters).joinToString(",")
                .takeIf { it.isNotBlank() }
        val cached = getTransactionsFromCache(card.cardNumber, cacheKey)
        // On a cache hit only the cached card is emitted and the API is never subscribed. On a
        // miss the API single runs and is turned into an Observable.
        val response = cached.switchIfEmpty(
            api.getBusinessTransactions(
                card.cardNumber, limit,
                startDate?.format("DD-MM-YYYY"), request
            )
                .subscribeOn(Schedulers.io())
                .map { ovchipcardResponse ->
                    OvchipCard(
                        card.cardNumber,
                        null,
                        null,
                        ovchipcardResponse.payload.transactions
                            .map { mapTransaction(it, card.cardNumber) }
                    )
                }
                .doOnSuccess {
                    // Only an unnarrowed result is stored, for one hour, so that a later plain
                    // request can reuse it.
                    if (!narrowed) cache.put(
                        CacheElement(
                            key = cacheKey,
                            value = it,
                            duration = Duration.ofHours(1)
                        )
                    )
                }.toObservable()
        )
        // This runs for cached and fetched cards alike, so the scroll position always reflects the
        // current startDate rather than the one used when the card was cached.
        return response.doOnNext {
            it.scrollToPosition = determineScrollPosition(it.transactions, startDate)
            val checkInCheckoutTx = CheckInCheckoutTx.getMostRecentCicoTx(it.transactions)
            // When no check-in/check-out transaction is found, the stored preference keeps its
            // earlier value.
            if (checkInCheckoutTx != null) {
                mijnNsPreferences.mostRecentCheckInCheckOut = checkInCheckoutTx
            }
        }
    }

    /**
     * Maps the app flag back to the API flag and sends a missing note as an empty string. An
     * unsuccessful HTTP response becomes a Network error, and any thrown exception becomes Unknown
     * carrying that exception.
     */
    suspend fun updateTransaction(
        cardNumber: String,
        transaction: OvchipCardTransaction
    ): Result<Unit> {
        return try {
            val indicatedTransactionType = when (transaction.transactionFlag) {
                TransactionFlag.PRIVATE -> IndicatedTransactionType.PRIVATE
                TransactionFlag.BUSINESS -> IndicatedTransactionType.BUSINESS
                TransactionFlag.COMMUTING -> IndicatedTransactionType.COMMUTING
                null -> null
            }
            val request = UpdateTransactionNotesRequest(
                notes = transaction.notes ?: "",
                flag = indicatedTransactionType
            )

            val result = api.updateBusinessTransactionNotes(
                cardNumber = cardNumber,
                transactionId = transaction.transactionId,
                request = request
            )
            if (result.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(ServerErrorEntity.Network)
            }
        } catch (e: Exception) {
            Result.Error(ServerErrorEntity.Unknown(e))
        }
    }

    private companion object {
        /**
         * This is the prefix of the per-card cache key built in getTransactions.
         */
        @Deprecated("")
        const val CACHEKEY_MIJNNS_TRANSACTIONS: String = "mijnns_transacties"
    }
}
