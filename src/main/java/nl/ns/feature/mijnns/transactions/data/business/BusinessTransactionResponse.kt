/*
 * Holds one business transaction as decoded from a JSON response and turns it into the domain
 * BusinessTransaction. The mapping copies each field by name and hands the nested flag and claim
 * data to their own converters, so the response types stay out of the domain layer.
 */
package nl.ns.feature.mijnns.transactions.data.business

import hirondelle.date4j.DateTime
import java.io.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransaction

@JsonClass
data class BusinessTransactionResponse(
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
    var transactionFlag: IndicatedTransactionTypeResponse? = null,
    var notes: String? = null,
    val displayName: String,
    val classSwitch: Boolean = false,
    val businessCardTxType: String? = null,
    val creationDate: DateTime?,
    val isCicoClaimAvailable: Boolean,
    val cicoData: CicoClaimDataResponse?,
) : Serializable {
    /**
     * Builds a new BusinessTransaction from the field values at call time. Because transactionFlag
     * and notes are var, changes made to them before this call are carried over, and later ones
     * are not. A null flag or null cicoData stays null instead of being converted.
     */
    fun toBusinessTransaction(): BusinessTransaction =
        BusinessTransaction(
            cardNumber = cardNumber,
            inProgress = inProgress,
            transactionId = transactionId,
            startStation = startStation,
            endStation = endStation,
            fromDescription = fromDescription,
            invoiceDescription = invoiceDescription,
            toDescription = toDescription,
            customDescription = customDescription,
            detailedDescription = detailedDescription,
            fromDate = fromDate,
            toDate = toDate,
            costsInCents = costsInCents,
            transactionFlag = transactionFlag?.toIndicatedTransactionType(),
            notes = notes,
            displayName = displayName,
            classSwitch = classSwitch,
            businessCardTxType = businessCardTxType,
            creationDate = creationDate,
            isCicoClaimAvailable = isCicoClaimAvailable,
            cicoData = cicoData?.toCicoClaimData(),
        )
}
