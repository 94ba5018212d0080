/*
 * Holds one card transaction as a Serializable data value with its stations, descriptions, dates,
 * cost in cents and actions; transactionFlag and notes are the only properties that can be
 * reassigned after construction.
 */
package nl.ns.feature.mijnns.transactions.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import hirondelle.date4j.DateTime
import java.io.Serializable
import nl.ns.feature.mijnns.transactions.data.actions.Action

@Keep
@StabilityInferred(parameters = 0)
data class OvchipCardTransaction(
    val inProgress: Boolean,
    val transactionType: TransactionType,
    val transactionId: String?,
    val startStation: String?,
    val endStation: String?,
    val fromDescription: String?,
    val fromWarning: Boolean = false,
    val invoiceDescription: String?,
    val toDescription: String?,
    val toWarning: Boolean = false,
    val customDescription: String?,
    val detailedDescription: String?,
    val fromDate: DateTime?,
    val toDate: DateTime?,
    val costsInCents: Int?,
    var transactionFlag: TransactionFlag? = null,
    var notes: String? = null,
    val displayName: String,
    val classSwitch: Boolean = false,
    val actions: List<Action> = emptyList(),
    val businessCardTxType: String = "",
    val creationDate: DateTime?,
    val refundPossible: Boolean
) : Serializable {
    // The later of both dates when both are set, otherwise whichever one is set
    val fromOrToDate: DateTime?
        get() {
            if (toDate != null && fromDate != null) {
                // Because gteq also holds on a tie, equal dates return toDate.
                return if (toDate.gteq(fromDate)) toDate else fromDate
            }
            // Yields null only when neither date is set.
            return fromDate ?: toDate
        }

    /**
     * True only for EMV, so PRIVATE and BUSINESS both return false.
     */
    fun isEmv(): Boolean {
        return transactionType == TransactionType.EMV
    }
}
