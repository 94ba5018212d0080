/*
 * Loads OV-chipcard and EMV transaction history for a card, serving it from a shared cache when a
 * fresh entry exists and otherwise fetching it from the customer API. API responses are mapped
 * into OvchipCard and OvchipCardTransaction values. The public getters wrap their work in defer,
 * so the cache lookup and the preference reads happen at subscription time. On a cache miss or
 * refresh they switch to a network call, and unfiltered results are written back under a key built
 * from card, lastJourney, limit and language. The link-based overloads key entries by a SHA-256
 * hash of the link and fall back to stale cached data when the request fails. Every emitted card
 * also records its most recent check-in/check-out in MijnNsPreferences, and updateTransaction
 * sends notes and flags back to the API.
 */
package nl.ns.android.activity.mijnns.data

import android.content.Context
import hirondelle.date4j.DateTime
import io.reactivex.Observable
import io.reactivex.Observable.defer
import io.reactivex.Observable.empty
import io.reactivex.Observable.just
import io.reactivex.schedulers.Schedulers
import java.security.MessageDigest
import java.time.Duration
import java.util.Locale
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.activity.mijnns.transactions.ConsumerTransactionFilterPresenter
import nl.ns.android.service.backendapis.CustomerConsumerAuthApiService
import nl.ns.android.service.backendapis.customer.CardTransaction
import nl.ns.android.service.backendapis.customer.CardTransaction.OvcpTransactionSubType
import nl.ns.android.service.backendapis.customer.CardTransaction.OvcpTransactionType
import nl.ns.android.service.backendapis.customer.ConsumerTransactionsResponse
import nl.ns.android.service.backendapis.customer.EmvTransactionsResponse
import nl.ns.android.util.datetime.Iso8601Converter
import nl.ns.component.common.legacy.ui.R
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.storage.cache.Cache
import nl.ns.framework.storage.cache.CacheElement
import nl.ns.lib.account.domain.model.feature.ConsumerCard
import nl.ns.lib.authentication.data.network.request.UpdateTransactionNotesRequest
import nl.ns.lib.authentication.data.network.response.auth.IndicatedTransactionType
import nl.ns.lib.authentication.data.network.response.auth.Representation
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.jetbrains.annotations.VisibleForTesting
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Needs a Context to resolve the transaction strings. languageCode is mixed into every card-based
 * cache key, so a language switch reads and writes separate entries.
 */
class TransactionsConsumerDataProvider(
    private val context: Context,
    private val languageCode: String
) : KoinComponent {
    /**
     * Resolved lazily through Koin on first access, so building this class does not look up any of
     * these dependencies.
     */
    private val cache: Cache by inject()
    private val api: CustomerConsumerAuthApiService by inject()
    private val getEnvironment: GetEnvironment by inject()
    private val mijnNsPreferences: MijnNsPreferences by inject()

    fun getTransactions(
        card: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        lastJourney: Boolean,
        consumerFilter: ConsumerTransactionFilterPresenter?
    ): Observable<OvchipCard> = defer {
        // The network observable passed to switchIfEmpty is assembled as soon as defer runs, so
        // its feature and card lookups run, and may fail this stream, on every subscription. The
        // request itself is only subscribed when the cache emits nothing.
        getFromCache(TransactionsType.CONSUMER, card, limit, refresh, lastJourney)
            .switchIfEmpty(getFromNetworkConsumer(card, limit, lastJourney, consumerFilter))
            .doOnNext { card ->
                CheckInCheckoutTx.getMostRecentCicoTx(card.transactions).let {
                    // The preference is only overwritten when the emitted transactions contain a
                    // check-in/check-out match, so a page without one keeps the previously stored
                    // value.
                    if (it != null) {
                        mijnNsPreferences.mostRecentCheckInCheckOut = it
                    }
                }
            }
    }

    fun getEmvTransactions(
        card: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        lastJourney: Boolean,
        consumerFilter: ConsumerTransactionFilterPresenter?
    ): Observable<OvchipCard> = defer {
        // Same flow as getTransactions, but the EMV cache key uses the card's xTat and the network
        // branch goes through getFromNetworkEmv.
        getFromCache(TransactionsType.EMV, card, limit, refresh, lastJourney)
            .switchIfEmpty(getFromNetworkEmv(card, limit, lastJourney, consumerFilter))
            .doOnNext { card ->
                CheckInCheckoutTx.getMostRecentCicoTx(card.transactions).let {
                    if (it != null) {
                        mijnNsPreferences.mostRecentCheckInCheckOut = it
                    }
                }
            }
    }

    /**
     * Emits the cached card if one is present and usable, otherwise completes empty so the
     * caller's switchIfEmpty takes over. When error is given and nothing usable is cached, that
     * error is thrown instead.
     */
    private fun getFromCache(
        transactionsType: TransactionsType,
        card: MyOvChipcard,
        limit: Int?,
        refresh: Boolean,
        lastJourney: Boolean,
        allowStaleData: Boolean = false,
        error: Throwable? = null
    ): Observable<OvchipCard> {
        // refresh skips the cache read entirely, but the network branch still writes its result
        // back, so a refresh also renews the entry.
        return if (refresh) {
            Observable.empty()
        } else {
            // Entries are stored with a null timeout. The five-minute window is only imposed here
            // at read time by copying the element with CACHE_TIMEOUT, while allowStaleData keeps
            // the null timeout.
            val timeout = if (allowStaleData) null else CACHE_TIMEOUT
            cache
                .get<OvchipCard>(transactionsType.getCacheKey(card, lastJourney, limit, languageCode))
                ?.copy(timeout = timeout)
                ?.takeUnless {
                    // Never return cached values on staging/development
                    getEnvironment() != Environment.Production
                }?.let {
                    // An expired element yields null, which falls through to the empty or error
                    // branch just like a cache miss.
                    if (it.isExpired()) null else it.value
                }?.let {
                    just(it)
                } ?: if (error != null) throw error else empty()
        }
    }

    private fun getFromNetworkConsumer(
        card: MyOvChipcard,
        limit: Int?,
        lastJourney: Boolean,
        consumerFilter: ConsumerTransactionFilterPresenter?
    ): Observable<OvchipCard> {
        // Thrown while the observable is being assembled inside defer, so it reaches subscribers
        // as onError rather than escaping getTransactions.
        val consumerHistoryFeature = mijnNsPreferences.consumerHistoryFeature
            ?: throw Exception("customer feature not found")
        // The OV-chipcard is matched to the MyOvChipcard by comparing engravedId with cardNumber.
        // Only ConsumerOVChipCard entries are considered.
        val ovChipCard: ConsumerCard.ConsumerOVChipCard = consumerHistoryFeature.cards
            .filterIsInstance<ConsumerCard.ConsumerOVChipCard>()
            .firstOrNull { it.engravedId == card.cardNumber }
            ?: throw Exception("card not found")
        // Null when no filters are selected, which is also one of the two conditions for caching
        // the result.
        val filters = getFilterQuery(consumerFilter)
        // With no selected date, the converted value is blank, and ifBlank below turns it into
        // null for the API call.
        val startDate = consumerFilter?.selectedDate?.getStartOfMonth().toUtcWithOffset()
        val endDate = consumerFilter?.selectedDate?.getEndOfMonth().toUtcWithOffset()
        return api.getTransactions(
            ovChipCard.engravedId,
            limit,
            ovChipCard.encryptedChipId,
            lastJourney,
            filters,
            startDate.ifBlank { null },
            endDate.ifBlank { null }
        )
            .doOnSuccess {
                // The first successful response stores the returned encryptedChipId on the card
                // object inside consumerHistoryFeature and persists that feature. Later calls then
                // send it. This runs on the raw representation, before mapping.
                if (ovChipCard.encryptedChipId == null) {
                    ovChipCard.encryptedChipId = it.payload.encryptedChipId
                    mijnNsPreferences.updateFeature(consumerHistoryFeature)
                }
            }
            .subscribeOn(Schedulers.io())
            .map(::mapResultConsumer)
            .doOnSuccess {
                // Cached under the key built from card, lastJourney, limit and language, so each
                // combination is a separate entry; filters and dates are not part of the key, so
                // only unfiltered results are cached.
                if (filters == null && consumerFilter?.selectedDate == null) {
                    // Runs after mapping, so the cache holds the mapped OvchipCard and not the API
                    // representation.
                    putInCache(TransactionsType.CONSUMER, card, it, limit, lastJourney)
                }
            }
            .toObservable()
    }

    /**
     * The nextPage URI is null when the response carries no links or no nextPage entry. Each
     * transaction is mapped as TransactionType.PRIVATE.
     */
    private fun mapResultConsumer(representation: Representation<ConsumerTransactionsResponse>) =
        OvchipCard(
            representation.payload.engravedId,
            representation.payload.cardBalance.amount,
            representation.links?.get("nextPage")?.uri,
            representation.payload.transactions.map { mapTransaction(it, TransactionType.PRIVATE) }
        )

    private fun getFromNetworkEmv(
        card: MyOvChipcard,
        limit: Int?,
        lastJourney: Boolean,
        consumerFilter: ConsumerTransactionFilterPresenter?
    ): Observable<OvchipCard> {
        // Same lookup as the consumer path, but here the card is matched among ConsumerEMVCard
        // entries by xTat instead of engraved number.
        val consumerHistoryFeature = mijnNsPreferences.consumerHistoryFeature
            ?: throw Exception("customer feature not found")
        val emvCard: ConsumerCard.ConsumerEMVCard = consumerHistoryFeature.cards
            .filterIsInstance<ConsumerCard.ConsumerEMVCard>()
            .firstOrNull { it.xTat == card.xTat }
            ?: throw Exception("card not found")
        val filters = getFilterQuery(consumerFilter)
        val startDate = consumerFilter?.selectedDate?.getStartOfMonth().toUtcWithOffset()
        val endDate = consumerFilter?.selectedDate?.getEndOfMonth().toUtcWithOffset()
        // EMV requests are keyed by xTat and pass null in the chip-id position. Unlike the
        // consumer path, no card state is updated from the response.
        return api.getEmvTransactions(
            emvCard.xTat,
            limit,
            null,
            lastJourney,
            filters,
            startDate.ifBlank { null },
            endDate.ifBlank { null }
        )
            .subscribeOn(Schedulers.io())
            .map(::mapResultEmv)
            .doOnSuccess {
                // Only unfiltered, undated results are cached, mirroring the consumer path.
                if (filters == null && consumerFilter?.selectedDate == null) {
                    putInCache(TransactionsType.EMV, card, it, limit, lastJourney)
                }
            }
            .toObservable()
    }

    /**
     * Joins the query values of the selected filters with commas. For example, values "A" and "B"
     * give "A,B", while an empty selection gives "" and therefore null.
     */
    private fun getFilterQuery(consumerFilter: ConsumerTransactionFilterPresenter?) =
        consumerFilter?.selectedConsumerFilters
            ?.joinToString(",") { it.queryParamValue }
            ?.takeIf { it.isNotBlank() }

    /**
     * Returns the SHA-256 digest of the [key], as a lowercase hexadecimal string.
     */
    private fun hash(key: String): String {
        // Used to turn a paging link of any length into a fixed 64-character suffix for its cache
        // key.
        val digest = MessageDigest.getInstance("SHA-256")

        val bytes = key.toByteArray()
        val sha256 = digest.digest(bytes)

        return sha256.fold("") { str, it ->
            str + "%02x".format(it)
        }
    }

    /**
     * Link-based EMV paging. A successful fetch is cached under the EMV prefix plus the link hash.
     * On any error, the cache is read again with stale data allowed, so a page cached ten minutes
     * ago is still served offline. If nothing is cached, or refresh is true (which makes
     * getFromCache empty), the original error is emitted.
     */
    fun getEmvTransactions(link: String, refresh: Boolean): Observable<OvchipCard> {
        val transactionsType = TransactionsType.EMV
        return defer {
            getFromCache(transactionsType, link, refresh)
                .switchIfEmpty(
                    api.getEmvTransactions(link)
                        .map(::mapResultEmv)
                        .doOnSuccess {
                            cache.put(
                                CacheElement(
                                    key = transactionsType.cacheKeyPrefix + hash(link),
                                    value = it,
                                    timeout = null
                                )
                            )
                        }
                        .toObservable()
                )
                .onErrorResumeNext { error: Throwable ->
                    getFromCache(transactionsType, link, refresh, allowStaleData = true)
                        .switchIfEmpty(Observable.error<OvchipCard>(error))
                }
        }
    }

    /**
     * EMV responses supply no engraved id or balance, so the card is built with an empty id and a
     * null balance. Transactions are typed as EMV.
     */
    private fun mapResultEmv(representation: Representation<EmvTransactionsResponse>) =
        OvchipCard(
            "",
            null,
            representation.links?.get("nextPage")?.uri,
            representation.payload.transactions.map { mapTransaction(it, TransactionType.EMV) }
        )

    /**
     * All four conditions must hold. For example, a PARK_AND_RIDE entry with amount 0, or one
     * without a timestamp, is not treated as a ride-out.
     */
    private fun CardTransaction.isParkAndRideRideOut(): Boolean {
        val timestampAndDescription = timestamp != null && description != null
        return subType == CardTransaction.OvcpTransactionSubType.PARK_AND_RIDE && timestampAndDescription && amount > 0
    }

    /**
     * Consumer counterpart of the link-based getEmvTransactions. It caches under the consumer
     * prefix and falls back to stale cache data on failure.
     */
    fun getTransactions(link: String, refresh: Boolean): Observable<OvchipCard> {
        val transactionsType = TransactionsType.CONSUMER
        return defer {
            getFromCache(transactionsType, link, refresh)
                .switchIfEmpty(
                    api.getTransactions(link)
                        .map(::mapResultConsumer)
                        .doOnSuccess {
                            cache.put(
                                CacheElement(
                                    key = transactionsType.cacheKeyPrefix + hash(link),
                                    value = it,
                                    timeout = null
                                )
                            )
                        }
                        .toObservable()
                )
                .onErrorResumeNext { error: Throwable ->
                    getFromCache(transactionsType, link, refresh, allowStaleData = true)
                        .switchIfEmpty(Observable.error<OvchipCard>(error))
                }
        }
    }

    /**
     * Same read rules as the card-based getFromCache, but the key is the type prefix plus the
     * SHA-256 of the link, so the language and the limit do not vary the key.
     */
    private fun getFromCache(
        transactionsType: TransactionsType,
        link: String,
        refresh: Boolean,
        allowStaleData: Boolean = false,
        error: Throwable? = null
    ): Observable<OvchipCard> {
        return if (refresh) {
            Observable.empty()
        } else {
            val timeout = if (allowStaleData) null else CACHE_TIMEOUT
            cache
                .get<OvchipCard>(transactionsType.cacheKeyPrefix + hash(link))
                ?.copy(timeout = timeout)
                ?.takeUnless {
                    // Never return cached values on staging/development
                    getEnvironment() != Environment.Production
                }?.let {
                    if (it.isExpired()) null else it.value
                }?.let {
                    just(it)
                } ?: if (error != null) throw error else empty()
        }
    }

    /**
     * For a ride-out, the departure shows the transaction description inside a formatted string,
     * takes the transaction timestamp, and gets the park-and-ride title. The description is
     * cleared so it is not shown twice. Any other transaction keeps the default mapping.
     */
    private fun mapParkAndRideRideOut(
        defaultMapping: OvchipCardTransaction,
        transaction: CardTransaction
    ) =
        if (transaction.isParkAndRideRideOut()) {
            defaultMapping.copy(
                departureLocation = context.getString(
                    R.string.ov_transacties_park_ride_rideout,
                    transaction.description
                ),
                departureTimestamp = transaction.timestamp,
                departureTimeMissing = false,
                displayName = context.getString(R.string.ov_transacties_park_ride_title),
                description = null
            )
        } else {
            defaultMapping
        }

    private fun mapTransaction(transaction: CardTransaction, transactionType: TransactionType): OvchipCardTransaction {
        // A transaction without journey data counts as not in progress.
        val checkInCheckButtonEnabled = transaction.journey?.inProgress ?: false
        val defaultMapping =
            OvchipCardTransaction(
                inProgress = checkInCheckButtonEnabled,
                transactionType = transactionType,
                id = transaction.id,
                departureCode = null,
                arrivalCode = null,
                departureLocation = transaction.journey?.departure?.locationName
                    ?: run {
                        // A JOURNEY with no departure location shows the "not checked in or out"
                        // text. Other transaction types leave the field null.
                        if (transaction.type == OvcpTransactionType.JOURNEY) {
                            context.getString(R.string.ov_transactie_niet_in_of_uit_gechecked)
                        } else {
                            null
                        }
                    },
                departureTimestamp = transaction.journey?.departure?.timestamp,
                arrivalTimestamp = transaction.journey?.arrival?.timestamp,
                arrivalLocation = transaction.journey?.arrival?.locationName
                    ?: run {
                        if (transaction.type == OvcpTransactionType.JOURNEY) {
                            context.getString(R.string.ov_transactie_niet_in_of_uit_gechecked)
                        } else {
                            null
                        }
                    },
                description = transaction.description,
                detailedDescription = transaction.detailedDescription,
                productName = transaction.journey?.productName,
                timestamp = transaction.timestamp,
                departureTimeMissing = transaction.journey?.departure?.timestamp == null,
                arrivalTimeMissing = transaction.journey?.arrival?.timestamp == null,
                amount = transaction.amount,
                displayName = mapDisplayName(transaction).resolve(context),
                flag = when (transaction.indicatedTransactionType) {
                    IndicatedTransactionType.PRIVATE -> TransactionFlag.PRIVATE
                    IndicatedTransactionType.BUSINESS -> TransactionFlag.BUSINESS
                    IndicatedTransactionType.COMMUTING -> TransactionFlag.COMMUTING
                    else -> null
                },
                notes = transaction.notes,
                isJourney = transaction.type == CardTransaction.OvcpTransactionType.JOURNEY
            )

        // Applied last so the park-and-ride overrides win over the generic journey fields.
        return mapParkAndRideRideOut(defaultMapping, transaction)
    }

    /**
     * Returns the display name for the given [transaction].
     */
    @VisibleForTesting
    fun mapDisplayName(transaction: CardTransaction): ResString =
        if (transaction.type == OvcpTransactionType.JOURNEY &&
            (transaction.journey?.departure?.locationName == null || transaction.journey?.arrival?.locationName == null)
        ) {
            // Resolved to a plain string here because it is uppercased with the device locale,
            // which a resource id cannot carry.
            ResString.String(context.getString(R.string.mijnsn_consumer_filter_missing_cico).uppercase(Locale.getDefault()))
        } else if (transaction.type == OvcpTransactionType.UNKNOWN) {
            // UNKNOWN transactions get specific titles for park-and-ride and shared e-bike
            // subtypes. Any other subtype falls back to the type's own resource.
            when (transaction.subType) {
                OvcpTransactionSubType.PARK_AND_RIDE -> ResString.ResId(R.string.ov_transacties_park_ride_title)
                OvcpTransactionSubType.E_BIKE -> ResString.ResId(LocalizationR.string.transactions_shared_bicycle_header)
                else -> ResString.ResId(transaction.type.resourceId)
            }
        } else {
            ResString.ResId(transaction.type.resourceId)
        }

    /**
     * Stored with a null timeout. Freshness is decided on read by getFromCache, which is why the
     * same entry can serve both fresh and stale reads.
     */
    private fun putInCache(
        transactionsType: TransactionsType,
        card: MyOvChipcard,
        ovchipCard: OvchipCard,
        limit: Int?,
        lastJourney: Boolean
    ) {
        cache.put(
            CacheElement(
                key = transactionsType.getCacheKey(card, lastJourney, limit, languageCode),
                value = ovchipCard,
                timeout = null
            )
        )
    }

    /**
     * The two prefixes keep consumer and EMV entries apart even when identifiers coincide.
     */
    private enum class TransactionsType(val cacheKeyPrefix: String) {
        CONSUMER("transactions_consumer_"),
        EMV("transactions_emv_");

        /**
         * The parts are concatenated without separators. For example, CONSUMER, card number "123",
         * lastJourney false, limit null and language "nl" give
         * "transactions_consumer_123falsenullnl".
         */
        fun getCacheKey(card: MyOvChipcard, lastJourney: Boolean, limit: Int?, language: String) =
            "$cacheKeyPrefix${getIdentifier(card)}$lastJourney$limit$language"

        private fun getIdentifier(card: MyOvChipcard) = when (this) {
            CONSUMER -> card.cardNumber
            // EMV keys require a non-null xTat. A card without one throws a NullPointerException
            // here.
            EMV -> card.xTat!!
        }
    }

    /**
     * Delegates to Iso8601Converter with ":" as the offset separator. The null receiver is passed
     * straight through.
     */
    private fun DateTime?.toUtcWithOffset(): String {
        return Iso8601Converter.toUtcWithOffset(this, ":")
    }

    /**
     * Converts the display flag back to the API enum and sends the notes, with null notes sent as
     * an empty string. A non-successful HTTP response becomes a network error, and any thrown
     * exception becomes an unknown error, so this function always returns a Result instead of
     * throwing.
     */
    suspend fun updateTransaction(cardNumber: String, transaction: OvchipCardTransaction): Result<Unit> = try {
        val transactionFlag = when (transaction.transactionFlag) {
            TransactionFlag.PRIVATE -> IndicatedTransactionType.PRIVATE
            TransactionFlag.BUSINESS -> IndicatedTransactionType.BUSINESS
            TransactionFlag.COMMUTING -> IndicatedTransactionType.COMMUTING
            else -> null
        }

        val response = api.updateTransactionNotes(cardNumber, transaction.transactionId, UpdateTransactionNotesRequest(transaction.notes ?: "", transactionFlag))

        if (response.isSuccessful) {
            Result.Success(Unit)
        } else {
            Result.Error(ServerErrorEntity.Network)
        }
    } catch (e: Exception) {
        Result.Error(ServerErrorEntity.Unknown(e))
    }

    companion object {
        /**
         * The freshness window for normal cache reads. Stale-allowed reads skip it.
         */
        private val CACHE_TIMEOUT = Duration.ofMinutes(5)
    }
}
