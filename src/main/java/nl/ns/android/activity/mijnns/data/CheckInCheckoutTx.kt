/*
 * Finds the latest check-in/check-out transaction: it keeps qualifying transactions, sorts them
 * ascending by fromOrToDate and takes the last one, or returns null when none qualify.
 */
package nl.ns.android.activity.mijnns.data

import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.feature.mijnns.transactions.data.OvchipCardTransaction
import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast
import kotlin.comparisons.naturalOrder

object CheckInCheckoutTx {
    fun getMostRecentCicoTx(transactions: List<OvchipCardTransaction>): OvchipCardTransaction? {
        // Transactions without a date sort last, so they win over dated ones
        return transactions
                .asSequence()
                .filter { isCicoTx(it) }
                .sortedWith(compareBy(nullsLast(naturalOrder())) { it.fromOrToDate })
                .lastOrNull()
    }

    /**
     * A side counts only when it has both a date and a non-blank description; a null description
     * is treated as empty.
     */
    fun isCicoTx(tx: OvchipCardTransaction): Boolean {
        return (tx.fromDate != null && StringUtil.nullToEmpty(tx.fromDescription).isNotBlank())
                || (tx.toDate != null && StringUtil.nullToEmpty(tx.toDescription).isNotBlank())
    }
}
