/*
 * Describes one card transaction: stations, descriptions, dates, cost in cents and claim data,
 * with most fields nullable. Serializable lets it pass through Java serialization.
 */
package nl.ns.android.service.backendapis.customer

import hirondelle.date4j.DateTime
import java.io.Serializable
import nl.ns.lib.authentication.data.network.response.auth.IndicatedTransactionType

/**
 * transactionFlag and notes are var, so they can change after construction. Because this is a data
 * class, equals and hashCode read them, so a change also changes equality.
 */
data class BusinessTransaction(
    val cardNumber: String,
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
    val creationDate: DateTime?,
    val isCicoClaimAvailable: Boolean,
    val cicoData: CicoClaimData?
) : Serializable
