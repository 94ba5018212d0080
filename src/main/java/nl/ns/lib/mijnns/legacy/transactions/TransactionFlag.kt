/*
 * Enum of values an OvchipCardTransaction stores in its mutable transactionFlag field.
 */
package nl.ns.lib.mijnns.legacy.transactions

import androidx.annotation.Keep

@Keep
enum class TransactionFlag {
    PRIVATE,
    BUSINESS,
    COMMUTING
}
