/*
 * Enum of transaction kinds; OvchipCardTransaction.isEmv is true only for EMV.
 */
package nl.ns.lib.mijnns.legacy.transactions

import androidx.annotation.Keep

@Keep
enum class TransactionType {
    PRIVATE,
    BUSINESS,
    EMV
}
