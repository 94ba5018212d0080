/*
 * Defines the contract for a filter sheet over a card's transaction list, plus a factory that
 * chooses the implementation. Callers pass their current presenter back into createPresenter,
 * which keeps that instance when it belongs to the same card number and no refresh is requested.
 * Otherwise the factory builds a business or consumer presenter, optionally seeded with an
 * existing presenter of that kind, and shares the given shadow view with it.
 */
package nl.ns.feature.mijnns.transactions.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction

interface TransactionFilterPresenter {

    fun showFilter(transactions: List<OvchipCardTransaction>)

    fun closeFilterSheet(): Boolean

    val myOvChipcard: MyOvChipcard

    var filterShown: Boolean

    var shadowView: View

    companion object {
        @Suppress("LongParameterList")
        fun createPresenter(
            myOvChipcard: MyOvChipcard,
            context: Context,
            holder: ViewGroup,
            transactionsPhoneMediatorView: TransactionsPhoneMediatorView,
            filterPresenter: TransactionFilterPresenter?,
            refresh: Boolean,
            shadowView: View,
            existingConsumerPresenter: ConsumerTransactionFilterPresenter? = null,
            existingZakelijkPresenter: BusinessTransactionFilterPresenter? = null,
        ): TransactionFilterPresenter {

            // The non-null assertion below holds because canReuseFilter is true only when
            // filterPresenter is not null.
            return if (canReuseFilter(filterPresenter, myOvChipcard, refresh)) {
                filterPresenter!!
            } else {
                // Only BUSINESS cards get the business presenter; every other card type falls
                // through to the consumer presenter.
                when (myOvChipcard.type) {
                    MyOvChipcard.OvChipcardType.BUSINESS -> {
                        BusinessTransactionFilterPresenter(
                            context,
                            holder,
                            transactionsPhoneMediatorView,
                            myOvChipcard,
                            existingZakelijkPresenter,
                            shadowView,
                        )
                    }

                    else -> {
                        ConsumerTransactionFilterPresenter(
                            context,
                            holder,
                            transactionsPhoneMediatorView,
                            myOvChipcard,
                            existingConsumerPresenter,
                            shadowView,
                        )
                    }
                }
            }
        }

        /**
         * Example: an existing presenter for card A, a new request for card A and refresh false
         * give reuse. The same card with refresh true, or card B, produces a new presenter.
         */
        fun canReuseFilter(
            filterPresenter: TransactionFilterPresenter?,
            myOvChipcard: MyOvChipcard,
            refresh: Boolean,
        ) = filterPresenter != null && filterPresenter.myOvChipcard.cardNumber == myOvChipcard.cardNumber && !refresh
    }
}
