/*
 * Serves a consumer card's transactions as OvchipCard values, reading TransactionsCache first and
 * otherwise calling one of two services. The card's type decides both the endpoint and the cache
 * slot. Each raw Representation is turned into an OvchipCard whose "nextPage" link feeds the later
 * link-based call. Both reads are wrapped in Observable.defer, so the cache is consulted at
 * subscription time. Notes and flag edits take a separate suspending path that returns a Result
 * instead of throwing.
 */
package nl.ns.feature.mijnns.transactions.data.consumer

import android.content.res.Resources
import hirondelle.date4j.DateTime
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import nl.ns.feature.mijnns.customerapi.TransactionsConsumerService
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.feature.mijnns.legacy.customerapi.RepresentationWithLinks
import nl.ns.feature.mijnns.legacy.customerapi.ConsumerTransactionsResponse
import nl.ns.feature.mijnns.legacy.customerapi.EmvTransactionsResponse
import nl.ns.feature.mijnns.legacy.customerapi.response.transaction.OVPasTransactionsResponse
import nl.ns.commonandroid.reisplanner.Link
import nl.ns.lib.authentication.data.network.request.UpdateTransactionNotesRequest
import nl.ns.lib.authentication.data.network.response.auth.Representation
import nl.ns.framework.datetime.legacy.Iso8601Converter
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag
import nl.ns.lib.mijnns.legacy.transactions.TransactionType
import nl.ns.lib.mijnns.legacy.transactions.business.IndicatedTransactionType
import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerFilterType
import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerTransactionFilter

class TransactionsConsumerDataProvider internal constructor(
    private val resources: Resources,
    private val transactionsCache: TransactionsCache,
    private val api: CustomerConsumerAuthApiService,
    private val transactionsApi: TransactionsConsumerService,
    private val iso8601Converter: Iso8601Converter,
    private val transactionMapper: TransactionMapper,
) {
    /**
     * Gets the transactions page behind [link], from cache when available.
     */
    fun getTransactions(
        card: MyOvChipcard,
        link: String,
        refresh: Boolean,
    ): Observable<OvchipCard> {
        // Evaluated before defer, so a business card throws IllegalArgumentException to the caller
        // at once rather than as a stream error.
        val transactionsType = card.toTransactionsType()
        // Because the cache read and the fetch are built inside the supplier, every subscription
        // reads the cache again.
        return Observable.defer {
            // An empty cache result triggers the link fetch, whose result is cached under the same
            // link; on any error the cache is read again with the extra flag, so stored data can
            // stand in for a failed request, and without stored data the error is passed on.
            transactionsCache.get(transactionsType, link, refresh)
                .switchIfEmpty(fetchFromApiByLink(card, link).map { it.toOvchipCard() }
                    .doOnSuccess { transactionsCache.put(transactionsType, it, link) }
                    .toObservable())
                .onErrorResumeNext { error: Throwable ->
                    transactionsCache.get(transactionsType, link, refresh, true)
                        .switchIfEmpty(Observable.error<OvchipCard>(error))
                }
        }
    }

    /**
     * Gets the requested transactions, from cache when available.
     */
    fun getTransactions(
        card: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        lastJourney: Boolean,
        consumerFilter: ConsumerTransactionFilter?,
    ): Observable<OvchipCard> {
        // As in the link variant, a business card throws here, outside the stream.
        val transactionsType = card.toTransactionsType()
        return Observable.defer {
            // The lookup key leaves out consumerFilter. Unlike the link variant, a failed fetch is
            // not replaced by stored data; the error ends the stream.
            transactionsCache.get(transactionsType, card, limit, refresh, lastJourney)
                .switchIfEmpty(
                    fetchTransactions(
                        card = card,
                        limit = limit,
                        lastJourney = lastJourney,
                        consumerFilter = consumerFilter,
                    ),
                )
        }
    }

    /**
     * Any exception becomes ServerErrorEntity.Unknown, and an unsuccessful response becomes
     * Network whatever its status; the response body is not read.
     */
    suspend fun updateTransaction(
        cardNumber: String,
        transaction: OvchipCardTransaction,
    ): Result<Unit> =
        try {
            // Flags other than these three give a null type, so the request carries only the
            // notes.
            val type = when (transaction.transactionFlag) {
                TransactionFlag.PRIVATE -> IndicatedTransactionType.PRIVATE
                TransactionFlag.BUSINESS -> IndicatedTransactionType.BUSINESS
                TransactionFlag.COMMUTING -> IndicatedTransactionType.COMMUTING
                else -> null
            }
            // Missing notes are sent as an empty string, never as null.
            val notes = transaction.notes ?: ""
            val request = UpdateTransactionNotesRequest(notes, type)
            val response = api.updateTransactionNotes(cardNumber, transaction.transactionId, request)
            if (response.isSuccessful) Result.Success(Unit) else Result.Error(ServerErrorEntity.Network)
        } catch (e: Exception) {
            Result.Error(ServerErrorEntity.Unknown(e))
        }

    /**
     * The cache key covers card, limit and lastJourney but not the filter, so only unfiltered
     * results are stored in the cache.
     */
    private fun fetchTransactions(
        card: MyOvChipcard,
        limit: Int?,
        lastJourney: Boolean,
        consumerFilter: ConsumerTransactionFilter?,
    ) = card.run {
        val transactionsType = toTransactionsType()
        // A selected date is sent as its month's start and end, formatted by the converter. A
        // blank result or a missing date becomes null.
        fetchFromApi(
            card = this,
            limit = limit,
            lastJourney = lastJourney,
            filterQuery = buildFilterQuery(consumerFilter),
            startOfMonth = consumerFilter?.selectedDate?.startOfMonth.formatDateTime().takeIf { it.isNotBlank() },
            endOfMonth = consumerFilter?.selectedDate?.endOfMonth.formatDateTime().takeIf { it.isNotBlank() }
        )
            .subscribeOn(Schedulers.io())
            .map { it.toOvchipCard() }
            .doOnSuccess {
                // buildFilterQuery is evaluated again here. Example: a filter with no selected
                // types and no date gives null and null, so the result is cached; any selected
                // type or date skips caching.
                if (buildFilterQuery(consumerFilter) == null && consumerFilter?.selectedDate == null) {
                    cacheCard(transactionsType, card, limit, lastJourney, it)
                }
            }
            .toObservable()
    }

    /**
     * Stores the mapped card under type, source card, limit and lastJourney. The two card
     * parameters differ in type: the source card and the mapped result.
     */
    private fun cacheCard(
        transactionType: TransactionsType,
        chipcard: MyOvChipcard,
        limit: Int?,
        lastJourney: Boolean,
        card: OvchipCard
    ) {
        transactionsCache.put(transactionType, chipcard, card, limit, lastJourney)
    }

    /**
     * Fetches transactions by calling [API][api] or [TransactionsConsumerService]
     */
    private fun fetchFromApi(
        card: MyOvChipcard,
        limit: Int?,
        lastJourney: Boolean,
        filterQuery: String?,
        startOfMonth: String?,
        endOfMonth: String?,
    ): Single<Representation<*>> = when (card.toTransactionsType()) {
        // The cast widens each typed Single to Single<Representation<*>> so all three branches
        // share one return type.
        TransactionsType.CONSUMER -> api.getTransactions(
            engravedId = card.cardNumber,
            limit = limit,
            encryptedChipId = card.encryptedChipId,
            lastJourney = lastJourney,
            filter = filterQuery,
            startDate = startOfMonth,
            endDate = endOfMonth,
        ).cast(Representation::class.java)

        TransactionsType.EMV -> {
            // An EMV card is identified by xTat instead of its card number. A missing xTat throws
            // while the defer supplier runs, so subscribers receive it as an error.
            val xTat = requireNotNull(card.xTat) { "Emv card has no xTat" }
            api.getEmvTransactions(
                xTat = xTat,
                limit = limit,
                encryptedChipId = card.encryptedChipId,
                lastJourney = lastJourney,
                filter = filterQuery,
                startDate = startOfMonth,
                endDate = endOfMonth,
            ).cast(Representation::class.java)
        }

        TransactionsType.COUPLING_ID -> {
            // This source uses the couplingId and the separate transactions service, without
            // encryptedChipId.
            val couplingId = requireNotNull(card.couplingId) { "Card has no couplingId" }
            // This service returns RepresentationWithLinks, which is rebuilt into the common
            // Representation.
            transactionsApi.getTransactionsConsumer(
                couplingId = couplingId,
                limit = limit,
                lastJourney = lastJourney,
                filter = filterQuery,
                startDate = startOfMonth,
                endDate = endOfMonth,
            ).map { it.toRepresentation() }
        }
    }

    /**
     * Follows a previously returned next-page URI as is; limit, filter and dates are not sent
     * again.
     */
    private fun fetchFromApiByLink(
        card: MyOvChipcard,
        link: String,
    ): Single<Representation<*>> = when (card.toTransactionsType()) {
        TransactionsType.CONSUMER -> api.getTransactions(link).cast(Representation::class.java)
        TransactionsType.EMV -> api.getEmvTransactions(link).cast(Representation::class.java)
        TransactionsType.COUPLING_ID -> transactionsApi.getTransactionsConsumer(link).map { it.toRepresentation() }
    }

    /**
     * Each link keeps only its uri; null links stay null.
     */
    private fun RepresentationWithLinks<*>.toRepresentation(): Representation<*> =
        Representation(payload, links = links?.mapValues { Link().setUri(it.value.uri) })

    /**
     * The when is an expression over the enum, so adding a card type fails compilation until it is
     * handled here.
     */
    private fun MyOvChipcard.toTransactionsType() =
        when (this.type) {
            MyOvChipcard.OvChipcardType.CONSUMER -> TransactionsType.CONSUMER
            MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER -> TransactionsType.COUPLING_ID
            MyOvChipcard.OvChipcardType.OVPAY -> TransactionsType.EMV
            MyOvChipcard.OvChipcardType.BUSINESS, MyOvChipcard.OvChipcardType.OV_PAS_BUSINESS ->
                throw IllegalArgumentException("Business cardtype not supported in Consumer provider")
        }

    /**
     * Selects the mapping by runtime payload class. EMV results get an empty card number and a
     * null balance, and OV-pas results use the couplingId as number with a null balance. Every
     * transaction is mapped as PRIVATE, and moreTransactionsLink is null when no nextPage link
     * exists.
     */
    private fun Representation<*>.toOvchipCard(): OvchipCard =
        when (val response = payload) {
            is ConsumerTransactionsResponse -> OvchipCard(
                cardNumber = response.engravedId,
                balanceInCents = response.cardBalance.amount,
                moreTransactionsLink = links?.get(LINK_NEXT_PAGE)?.uri,
                transactions = response.transactions.map { transactionMapper.mapTransaction(it, TransactionType.PRIVATE, resources) },
            )

            is EmvTransactionsResponse -> OvchipCard(
                cardNumber = "",
                balanceInCents = null,
                moreTransactionsLink = links?.get(LINK_NEXT_PAGE)?.uri,
                transactions = response.transactions.map { transactionMapper.mapTransaction(it, TransactionType.PRIVATE, resources) },
            )

            is OVPasTransactionsResponse -> OvchipCard(
                cardNumber = response.couplingId,
                balanceInCents = null,
                moreTransactionsLink = links?.get(LINK_NEXT_PAGE)?.uri,
                transactions = response.transactions.map { transactionMapper.mapTransaction(it, TransactionType.PRIVATE, resources) },
            )

            else -> throw IllegalStateException("Unexpected transactions payload")
        }

    /**
     * A null receiver is still handed to the converter, and callers treat a blank result as no
     * date.
     */
    private fun DateTime?.formatDateTime() = iso8601Converter.toUtcWithOffset(this, separator = ":")

    /**
     * Example: selected types with values "a" and "b" give "a,b". An empty selection gives a blank
     * string, and a null filter gives null; both return null.
     */
    private fun buildFilterQuery(consumerFilter: ConsumerTransactionFilter?): String? {
        return consumerFilter?.selectedConsumerFilters
            ?.joinToString(",") { filter -> filter.toQueryParamValue() }
            ?.takeIf { it.isNotBlank() }
    }

    private fun ConsumerFilterType.toQueryParamValue(): CharSequence = queryParamValue

    companion object {
        /**
         * Key in the response links map whose uri becomes moreTransactionsLink.
         */
        private const val LINK_NEXT_PAGE = "nextPage"
    }
}
