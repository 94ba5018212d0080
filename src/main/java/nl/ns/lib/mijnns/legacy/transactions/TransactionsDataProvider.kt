/*
 * Contract for getting a card's transactions as an RxJava Observable of OvchipCard, selected
 * either by limit and filters or by a link.
 */
package nl.ns.lib.mijnns.legacy.transactions

import io.reactivex.Observable
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransactionFilter
import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerTransactionFilter

interface TransactionsDataProvider {

    /**
     * Limit and both filters default to null, so callers may pass only card and refresh.
     */
    fun getTransactions(
        card: MyOvChipcard,
        refresh: Boolean,
        limit: Int? = null,
        zakelijkFilter: BusinessTransactionFilter? = null,
        consumerFilter: ConsumerTransactionFilter? = null
    ): Observable<OvchipCard>

    /**
     * Takes a link in place of limit and filters.
     */
    fun getTransactions(
        card: MyOvChipcard,
        link: String,
        refresh: Boolean
    ): Observable<OvchipCard>
}
