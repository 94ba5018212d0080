/*
 * Lists the three transaction kinds; OvchipCardTransaction.isEmv checks for EMV.
 */
package nl.ns.feature.mijnns.transactions.data

import androidx.annotation.Keep

@Keep
enum class TransactionType {
    PRIVATE,
    BUSINESS,
    EMV
}
