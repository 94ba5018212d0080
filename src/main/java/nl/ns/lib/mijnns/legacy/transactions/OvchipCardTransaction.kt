package nl.ns.lib.mijnns.legacy.transactions

import androidx.annotation.Keep
import hirondelle.date4j.DateTime
import java.io.Serializable
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransaction

/**
 * Kept from shrinking and Serializable, so renaming or removing fields can break reflection-based
 * parsing or previously serialized instances. transactionFlag and notes are var, so equality and
 * hashCode change when they are edited.
 */
@Keep
data class OvchipCardTransaction(
    val inProgress: Boolean,
    val transactionType: TransactionType,

    val transactionId: String?,

    /**
     * Nummer van station waarvan vertrokken wordt
     */
    val startStation: String?,

    /**
     * Nummer van station waarop aangekomen wordt
     */
    val endStation: String?,

    /**
     * De naam van het station waarvandaan gereisd wordt
     */
    val fromDescription: String?,

    val fromWarning: Boolean = false,

    /**
     * De naam van de factuur
     */
    val invoiceDescription: String?,

    /**
     * De naam van het station waarheen gereisd wordt
     */
    val toDescription: String?,

    val toWarning: Boolean = false,

    /**
     * Omschrijving van de transactie zelf
     */
    val customDescription: String?,

    /**
     * Een wat uitgebreidere omschrijving
     */
    val detailedDescription: String?,

    /**
     * Van welke datum + tijd betreft de transactie
     */
    val fromDate: DateTime?,

    /**
     * Tot welke datum + tijd betreft de transactie
     */
    val toDate: DateTime?,

    /**
     * Bedrag in centen van de transactie
     */
    val costsInCents: Int?,

    /**
     * Privé, zakelijk of woon-werk
     */
    var transactionFlag: TransactionFlag? = null,

    var notes: String? = null,

    val displayName: String,

    val classSwitch: Boolean = false,

    val cicoClaimData: BusinessTransaction? = null,

    val businessCardTxType: String = "",

    val creationDate: DateTime?,

    val refundPossible: Boolean
) : Serializable {
    /**
     * Identity comparison is exact here because enum constants are singletons.
     */
    val isEmv: Boolean
        get() = transactionType === TransactionType.EMV

    /**
     * Picks the later of fromDate and toDate, or whichever one is present; null only when both are
     * missing.
     */
    val fromOrToDate: DateTime?
        get() {
            if (toDate != null && fromDate != null) {
                // On equal moments gteq is true, so toDate is returned.
                return if (toDate.gteq(fromDate)) toDate else fromDate
            }
            return fromDate ?: toDate
        }
}
