/*
 * Maps each TransactionFlag to the string resource used as its label in TransactionView. The
 * `when` has no else branch, so a new flag will not compile without its own entry.
 */
package nl.ns.component.mijnns.transactions

import androidx.annotation.StringRes
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag

@StringRes
internal fun getFlagLabelResId(flag: TransactionFlag) = when (flag) {
    TransactionFlag.PRIVATE -> R.string.zakelijk_type_prive
    TransactionFlag.BUSINESS -> R.string.zakelijk_type_zakelijk
    TransactionFlag.COMMUTING -> R.string.zakelijk_type_woonwerk
}
