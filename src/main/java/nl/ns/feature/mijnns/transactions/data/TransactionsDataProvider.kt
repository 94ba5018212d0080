/*
 * Routes transaction requests for a card to an injected consumer or business data provider,
 * choosing by the card's type. The link-based overload accepts only consumer and OVPAY cards. The
 * other overload takes an optional limit and filter presenters, and turns a missing business
 * filter into "every type and feature, no date". OV_PAS_CONSUMER cards yield an empty stream.
 */
package nl.ns.feature.mijnns.transactions.data

import io.reactivex.Observable

import java.util.EnumSet

import nl.ns.feature.mijnns.transactions.data.business.TransactieKenmerk
import nl.ns.feature.mijnns.transactions.data.business.TransactieType
import nl.ns.feature.mijnns.transactions.ui.BusinessTransactionFilterPresenter
import nl.ns.feature.mijnns.transactions.ui.ConsumerTransactionFilterPresenter
import nl.ns.lib.mijnns.legacy.MyOvChipcard

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TransactionsDataProvider : KoinComponent {

    /**
     * Both providers come from Koin through lazy inject delegates, so each one is resolved on
     * first use rather than at construction.
     */
    private val consumerProvider: TransactionsConsumerDataProvider by inject()
    private val businessProvider: TransactionsBusinessDataProvider by inject()

    /**
     * Loads transactions from a given link. Any card type other than CONSUMER or OVPAY throws
     * IllegalArgumentException before a provider is called.
     */
    internal fun getTransactions(card: MyOvChipcard, link: String, refresh: Boolean): Observable<OvchipCard> {
        return when (card.type) {
            MyOvChipcard.OvChipcardType.CONSUMER -> consumerProvider
                .getTransactions(link, refresh)
            MyOvChipcard.OvChipcardType.OVPAY -> consumerProvider
                .getEmvTransactions(link, refresh)
            else -> throw IllegalArgumentException("Unsupported cardtype")
        }
    }

    internal fun getTransactions(
        card: MyOvChipcard,
        refresh: Boolean,
        // The business provider gets null instead of the default limit of 25
        limit: Int? = 25,
        zakelijkFilter: BusinessTransactionFilterPresenter? = null,
        consumerFilter: ConsumerTransactionFilterPresenter? = null,
    ): Observable<OvchipCard> {
        return when (card.type) {
            // A limit of exactly 25 becomes null here, so an explicit 25 behaves like the default.
            // Without a business filter, every TransactieType and TransactieKenmerk is requested
            // with no selected date.
            MyOvChipcard.OvChipcardType.BUSINESS -> businessProvider
                .getTransactions(card, if (limit == 25) null else limit, refresh, zakelijkFilter?.transactieTypeFilter
                    ?: EnumSet.allOf(
                    TransactieType::class.java),
                zakelijkFilter?.transactieKenmerkFilter
                    ?: EnumSet.allOf(TransactieKenmerk::class.java),
                zakelijkFilter?.selectedDate)
            // Consumer and OVPAY cards get the limit unchanged and the consumer filter as given,
            // which may be null.
            MyOvChipcard.OvChipcardType.CONSUMER -> consumerProvider
                .getTransactions(card, limit, refresh, false, consumerFilter)
            MyOvChipcard.OvChipcardType.OVPAY -> consumerProvider
                .getEmvTransactions(card, limit, refresh, false, consumerFilter)
            // The branches cover every card type, so no else is needed. This one completes without
            // emitting anything.
            MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER -> return Observable.empty()
        }
    }
}
