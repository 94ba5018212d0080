/*
 * Routes transaction requests for an OV-chipcard to the consumer or the business provider
 * according to the card's type, so callers need only one TransactionsDataProvider. The link-based
 * overload serves only consumer-style cards. The filtered overload also turns the business filter
 * into type and characteristic sets before delegating.
 */
package nl.ns.feature.mijnns.transactions.data

import io.reactivex.Observable
import java.util.EnumSet
import nl.ns.feature.mijnns.transactions.data.business.TransactionsBusinessDataProvider
import nl.ns.feature.mijnns.transactions.data.consumer.TransactionsConsumerDataProvider
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType
import nl.ns.lib.mijnns.legacy.transactions.OvchipCard
import nl.ns.lib.mijnns.legacy.transactions.TransactionsDataProvider
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransactionFilter
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieKenmerk
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieType
import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerTransactionFilter

class DefaultTransactionsDataProvider(
    private val consumerProvider: TransactionsConsumerDataProvider,
    private val businessProvider: TransactionsBusinessDataProvider,
) : TransactionsDataProvider {

    /**
     * Consumer, OVPAY and consumer pass cards go to the consumer provider with the link and
     * refresh flag unchanged.
     */
    override fun getTransactions(
        card: MyOvChipcard,
        link: String,
        refresh: Boolean,
    ): Observable<OvchipCard> = when (card.type) {
        OvChipcardType.CONSUMER,
        OvChipcardType.OVPAY,
        OvChipcardType.OV_PAS_CONSUMER,
        -> consumerProvider.getTransactions(card, link, refresh)
        // Business cards have no link-based path, so the call throws IllegalArgumentException at
        // once instead of returning an Observable.
        OvChipcardType.BUSINESS,
        OvChipcardType.OV_PAS_BUSINESS,
        -> throw IllegalArgumentException("Unsupported cardtype")
    }

    override fun getTransactions(
        card: MyOvChipcard,
        refresh: Boolean,
        limit: Int?,
        zakelijkFilter: BusinessTransactionFilter?,
        consumerFilter: ConsumerTransactionFilter?,
    ): Observable<OvchipCard> = when (card.type) {
        OvChipcardType.CONSUMER,
        OvChipcardType.OVPAY,
        OvChipcardType.OV_PAS_CONSUMER,
        -> consumerProvider.getTransactions(card, limit, refresh, false, consumerFilter)
        // Every other limit, including null, reaches the business provider unchanged: for example,
        // 10 stays 10.
        OvChipcardType.BUSINESS,
        OvChipcardType.OV_PAS_BUSINESS,
        -> {
            // A limit of 25 is not passed on to the business provider
            val visibleLimit = if (limit == 25) null else limit
            // A missing filter or a missing list selects every enum value. Null entries are
            // dropped, and an empty list stays an empty set rather than meaning all.
            val transactieType = zakelijkFilter?.transactieTypeFilter?.filterNotNull()?.toSet() ?: EnumSet.allOf(TransactieType::class.java)
            val transactieKenmerken = zakelijkFilter?.transactieKenmerkFilter?.filterNotNull()?.toSet() ?: EnumSet.allOf(TransactieKenmerk::class.java)
            // selectedDate is null when no business filter was given.
            businessProvider.getTransactions(card, visibleLimit, refresh, transactieType, transactieKenmerken, zakelijkFilter?.selectedDate)
        }
    }
}
