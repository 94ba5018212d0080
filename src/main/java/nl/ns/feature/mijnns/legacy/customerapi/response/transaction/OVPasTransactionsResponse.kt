/*
 * Holds the transactions returned for a card identified by its couplingId.
 */
package nl.ns.feature.mijnns.legacy.customerapi.response.transaction

import androidx.annotation.Keep
import nl.ns.feature.mijnns.legacy.customerapi.CardTransaction

@Keep
data class OVPasTransactionsResponse(
    val couplingId: String,
    override val transactions: List<CardTransaction>
) : TransactionResponse
