package nl.ns.lib.mijnns.legacy.transactions.business

import hirondelle.date4j.DateTime
import java.io.Serializable

/**
 * Domain class to provide data about one business transaction.
 */
data class BusinessTransaction(
    val cardNumber: String?,
    val inProgress: Boolean,
    val transactionId: String?,
    val startStation: String?,
    val endStation: String?,
    val fromDescription: String?,
    val invoiceDescription: String?,
    val toDescription: String?,
    val customDescription: String?,
    val detailedDescription: String?,
    val fromDate: DateTime?,
    val toDate: DateTime?,
    val costsInCents: Int?,
    var transactionFlag: IndicatedTransactionType? = null,
    var notes: String? = null,
    val displayName: String,
    val classSwitch: Boolean = false,
    val businessCardTxType: String? = null,
    // cico
    val creationDate: DateTime?,
    val isCicoClaimAvailable: Boolean,
    val cicoData: CicoClaimData?
) : Serializable
