/*
 * Supplies the contract for a filter-sheet presenter over OV-chipcard transactions, plus a factory
 * that picks which presenter to use. createPresenter first asks canReuseFilter; only when reuse
 * fails does it build a new presenter by card type, passing on the matching earlier presenter and
 * the shared shadow view.
 */
package nl.ns.android.activity.mijnns.transactions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.MyOvChipcard

interface TransactionFilterPresenter {

    fun showFilter(transactions: List<OvchipCardTransaction>)
    fun closeFilterSheet(): Boolean
    val myOvChipcard: MyOvChipcard
    var filterShown: Boolean
    var shadowView: View

    companion object {
        fun canReuseFilter(filterPresenter: TransactionFilterPresenter?, myOvChipcard: MyOvChipcard, refresh: Boolean): Boolean {
            // Reuse needs an existing presenter for the same card number and no refresh; for
            // example, the same card with refresh true returns false.
            return filterPresenter != null && filterPresenter.myOvChipcard.cardNumber == myOvChipcard.cardNumber && !refresh
        }

        fun createPresenter(myOvChipcard: MyOvChipcard, context: Context, holder: ViewGroup,
                            transactionsPhoneMediatorView: TransactionsPhoneMediatorView,
                            filterPresenter: TransactionFilterPresenter?, refresh: Boolean,
                            shadowView: View,
                            existingConsumerPresenter: ConsumerTransactionFilterPresenter? = null,
                            existingZakelijkPresenter: BusinessTransactionFilterPresenter? = null): TransactionFilterPresenter {
            // The second null check lets Kotlin smart-cast filterPresenter to non-null for the
            // return.
            return if (canReuseFilter(filterPresenter, myOvChipcard, refresh) && filterPresenter != null) {
                filterPresenter
            } else when {
                myOvChipcard.type == MyOvChipcard.OvChipcardType.BUSINESS -> {
                    BusinessTransactionFilterPresenter(context, holder,
                            transactionsPhoneMediatorView, myOvChipcard, existingZakelijkPresenter, shadowView)
                }
                else -> {
                    // Every card type other than BUSINESS falls through to the consumer presenter.
                    ConsumerTransactionFilterPresenter(context, holder,
                            transactionsPhoneMediatorView, myOvChipcard, existingConsumerPresenter, shadowView)
                }
            }
        }
    }
}
