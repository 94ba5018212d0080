/*
 * Routes a transaction request for a chip card to a consumer or business data source, chosen by
 * the card's type, and returns an Observable of OvchipCard. One overload follows a link returned
 * by an earlier load. The other builds a new query from a limit and optional filters. Both data
 * sources are injected through Koin.
 */
package nl.ns.android.activity.mijnns.data

import io.reactivex.Observable

import java.util.EnumSet

import nl.ns.android.activity.mijnns.transactions.BusinessTransactionFilterPresenter
import nl.ns.android.activity.mijnns.transactions.ConsumerTransactionFilterPresenter
import nl.ns.android.domein.zakelijk.transactions.TransactieKenmerk
import nl.ns.android.domein.zakelijk.transactions.TransactieType
import nl.ns.lib.mijnns.legacy.MyOvChipcard

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val DefaultLimit = 25

class TransactionsDataProvider : KoinComponent {
    private val consumerProvider: TransactionsConsumerDataProvider by inject()
    private val businessProvider: TransactionsBusinessDataProvider by inject()

    /**
     * For the link-based overload, only OVPAY (EMV) and CONSUMER cards are supported. The other
     * types throw IllegalArgumentException at call time, not as an Observable error.
     */
    fun getTransactions(card: MyOvChipcard, link: String, refresh: Boolean): Observable<OvchipCard> = when (card.type) {
        MyOvChipcard.OvChipcardType.OVPAY -> consumerProvider.getEmvTransactions(link, refresh)
        MyOvChipcard.OvChipcardType.CONSUMER -> consumerProvider.getTransactions(link, refresh)
        MyOvChipcard.OvChipcardType.BUSINESS, MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER -> throw IllegalArgumentException("Unsupported cardtype")
    }

    /**
     * The consumer branches pass the limit unchanged, along with consumerFilter and a false flag,
     * and ignore zakelijkFilter. OV_PAS_CONSUMER completes empty instead of throwing.
     */
    fun getTransactions(
        card: MyOvChipcard,
        refresh: Boolean,
        limit: Int? = DefaultLimit,
        zakelijkFilter: BusinessTransactionFilterPresenter? = null,
        consumerFilter: ConsumerTransactionFilterPresenter? = null
    ): Observable<OvchipCard> = when (card.type) {
        MyOvChipcard.OvChipcardType.CONSUMER -> consumerProvider.getTransactions(card, limit, refresh, false,consumerFilter)
        MyOvChipcard.OvChipcardType.OVPAY -> consumerProvider.getEmvTransactions(card, limit, refresh, false,consumerFilter)
        MyOvChipcard.OvChipcardType.BUSINESS -> {
            // The default limit is passed on as no limit
            val newLimit = if (limit != DefaultLimit) limit else null
            // A missing filter selects every transaction type and every feature, so passing a null
            // filter never narrows the business results.
            val types = zakelijkFilter?.transactieTypeFilter ?: EnumSet.allOf(TransactieType::class.java)
            val kenmerken = zakelijkFilter?.transactieKenmerkFilter ?: EnumSet.allOf(TransactieKenmerk::class.java)
            businessProvider.getTransactions(card, newLimit, refresh, types, kenmerken, zakelijkFilter?.selectedDate)
        }
        MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER -> Observable.empty()
    }
}
