/*
 * Callbacks the transactions widget raises for a tapped transaction, the all-transactions link and
 * the context menu's add item.
 */
package nl.ns.component.widgets.mijnns.transactions

import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction

interface TransactionsWidgetInteraction {
    fun onTransactionClick(card: MyOvChipcard, transaction: OvchipCardTransaction)
    fun onAllTransactionsButtonClick(cardNumber: String)
    fun onAddToPlannerClick()
}
